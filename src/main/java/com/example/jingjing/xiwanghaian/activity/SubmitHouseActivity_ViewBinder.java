/*
 * Hands ButterKnife the binding for SubmitHouseActivity: bind wraps target, finder and source in a
 * SubmitHouseActivity_ViewBinding and returns it as the Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitHouseActivity_ViewBinder implements ViewBinder<SubmitHouseActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitHouseActivity target, Object source) {
	return new com.example.jingjing.xiwanghaian.activity.SubmitHouseActivity_ViewBinding<>(target, finder, source);
  }
}
