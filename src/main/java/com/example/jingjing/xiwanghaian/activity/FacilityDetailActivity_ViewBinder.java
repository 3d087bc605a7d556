/*
 * Hands ButterKnife a FacilityDetailActivity_ViewBinding for a FacilityDetailActivity target; bind
 * returns it as the Unbinder that later clears the bindings.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FacilityDetailActivity_ViewBinder implements ViewBinder<FacilityDetailActivity> {
  @Override public Unbinder bind(Finder finder, FacilityDetailActivity target, Object source) {
    return new FacilityDetailActivity_ViewBinding<>(target, finder, source);
  }
}
