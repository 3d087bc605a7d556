/*
 * Butter Knife entry point for MoneyDetailActivity: bind creates a MoneyDetailActivity_ViewBinding
 * and returns it as the Unbinder that later releases the views.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyDetailActivity_ViewBinder implements ViewBinder<MoneyDetailActivity> {
  @Override public Unbinder bind(Finder finder, MoneyDetailActivity target, Object source) {
    return new MoneyDetailActivity_ViewBinding<>(target, finder, source);
  }
}
