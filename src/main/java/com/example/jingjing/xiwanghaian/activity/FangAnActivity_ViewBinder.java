/*
 * Hands ButterKnife a FangAnActivity_ViewBinding for a FangAnActivity target, returned as the
 * Unbinder that clears those fields later.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FangAnActivity_ViewBinder implements ViewBinder<FangAnActivity> {
  @Override public Unbinder bind(Finder finder, FangAnActivity target, Object source) {
    return new FangAnActivity_ViewBinding<>(target, finder, source);
  }
}
