/*
 * ButterKnife binder that binds a HomestaySearchActivity by returning a new
 * HomestaySearchActivity_ViewBinding over the given finder and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomestaySearchActivity_ViewBinder implements ViewBinder<HomestaySearchActivity> {
  @Override public Unbinder bind(Finder finder, HomestaySearchActivity target, Object source) {
    return new HomestaySearchActivity_ViewBinding<>(target, finder, source);
  }
}
