/*
 * A Butter Knife binder that creates HongRenActivity_ViewBinding for the given activity and view
 * source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HongRenActivity_ViewBinder implements ViewBinder<HongRenActivity> {
  @Override
  public Unbinder bind(Finder finder, HongRenActivity target, Object source) {
    return new HongRenActivity_ViewBinding<>(target, finder, source);
  }
}
