/*
 * A Butter Knife binder that hands the activity and its view source to
 * HomestaySearchResultActivity_ViewBinding, which finds and assigns the views.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomestaySearchResultActivity_ViewBinder implements ViewBinder<HomestaySearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, HomestaySearchResultActivity target, Object source) {
    return new HomestaySearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
