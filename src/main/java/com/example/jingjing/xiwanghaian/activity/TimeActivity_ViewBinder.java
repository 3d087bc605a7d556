/*
 * Binds a TimeActivity by constructing a TimeActivity_ViewBinding for it, which is returned as the
 * Unbinder that undoes the binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimeActivity_ViewBinder implements ViewBinder<TimeActivity> {
  @Override public Unbinder bind(Finder finder, TimeActivity target, Object source) {
    return new TimeActivity_ViewBinding<>(target, finder, source);
  }
}
