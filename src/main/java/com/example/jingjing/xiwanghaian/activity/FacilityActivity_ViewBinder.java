/*
 * Butter Knife binder that gives effect to FacilityActivity's @BindView fields by creating a
 * FacilityActivity_ViewBinding for the target and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FacilityActivity_ViewBinder implements ViewBinder<FacilityActivity> {
  @Override public Unbinder bind(Finder finder, FacilityActivity target, Object source) {
    return new FacilityActivity_ViewBinding<>(target, finder, source);
  }
}
