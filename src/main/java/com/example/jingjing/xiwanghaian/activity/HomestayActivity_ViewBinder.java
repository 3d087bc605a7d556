/*
 * ButterKnife binder that binds a HomestayActivity by creating a HomestayActivity_ViewBinding for
 * the given finder and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomestayActivity_ViewBinder implements ViewBinder<HomestayActivity> {
  @Override public Unbinder bind(Finder finder, HomestayActivity target, Object source) {
    return new HomestayActivity_ViewBinding<>(target, finder, source);
  }
}
