/*
 * Binds a TreasureActivity by constructing its TreasureActivity_ViewBinding, which serves as the
 * Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TreasureActivity_ViewBinder implements ViewBinder<TreasureActivity> {
  @Override public Unbinder bind(Finder finder, TreasureActivity target, Object source) {
    return new TreasureActivity_ViewBinding<>(target, finder, source);
  }
}
