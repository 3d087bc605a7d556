/*
 * ButterKnife binder that binds a HomestayDetailActivity by returning a new
 * HomestayDetailActivity_ViewBinding over the given finder and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomestayDetailActivity_ViewBinder implements ViewBinder<HomestayDetailActivity> {
  @Override public Unbinder bind(Finder finder, HomestayDetailActivity target, Object source) {
    return new HomestayDetailActivity_ViewBinding<>(target, finder, source);
  }
}
