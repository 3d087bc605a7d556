/*
 * Lets ButterKnife bind a StoreActivity: each bind call builds a StoreActivity_ViewBinding that
 * fills the activity's view fields and serves as the Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreActivity_ViewBinder implements ViewBinder<StoreActivity> {
  @Override public Unbinder bind(Finder finder, StoreActivity target, Object source) {
    return new StoreActivity_ViewBinding<>(target, finder, source);
  }
}
