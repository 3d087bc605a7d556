/*
 * Lets ButterKnife bind HouseActivity: bind wraps the target, finder and source in a
 * HouseActivity_ViewBinding, which both fills the view fields and serves as the Unbinder.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseActivity_ViewBinder implements ViewBinder<HouseActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseActivity target, Object source) {
    return new HouseActivity_ViewBinding<>(target, finder, source);
  }
}
