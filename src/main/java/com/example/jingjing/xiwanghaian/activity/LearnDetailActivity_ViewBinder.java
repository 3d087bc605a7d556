/*
 * Creates the LearnDetailActivity_ViewBinding for a target when the binding library binds it; the
 * returned Unbinder clears those fields.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearnDetailActivity_ViewBinder implements ViewBinder<LearnDetailActivity> {
  @Override public Unbinder bind(Finder finder, LearnDetailActivity target, Object source) {
    return new LearnDetailActivity_ViewBinding<>(target, finder, source);
  }
}
