/*
 * Lets ButterKnife bind ApartmentActivity: bind builds an ApartmentActivity_ViewBinding from the
 * target, finder and source and returns it as the Unbinder for later release.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApartmentActivity_ViewBinder implements ViewBinder<ApartmentActivity> {
  @Override
  public Unbinder bind(Finder finder, ApartmentActivity target, Object source) {
    return new ApartmentActivity_ViewBinding<>(target, finder, source);
  }
}
