/*
 * Butter Knife binder that creates a MakeMoneyActivity_ViewBinding for the given target, finder
 * and source and returns it as the Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeMoneyActivity_ViewBinder implements ViewBinder<MakeMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, MakeMoneyActivity target, Object source) {
    return new MakeMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
