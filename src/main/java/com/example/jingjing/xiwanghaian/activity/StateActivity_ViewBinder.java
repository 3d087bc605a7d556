/*
 * Lets ButterKnife bind a StateActivity: each bind call passes target, finder and source to a new
 * StateActivity_ViewBinding, returned as the Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StateActivity_ViewBinder implements ViewBinder<StateActivity> {
  @Override public Unbinder bind(Finder finder, StateActivity target, Object source) {
    return new StateActivity_ViewBinding<>(target, finder, source);
  }
}
