/*
 * Butter Knife entry point for GuanzhuActivity: bind creates the view binding that fills the
 * activity's annotated view fields from source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuanzhuActivity_ViewBinder implements ViewBinder<GuanzhuActivity> {
  @Override
  public Unbinder bind(Finder finder, GuanzhuActivity target, Object source) {
    return new GuanzhuActivity_ViewBinding<>(target, finder, source);
  }
}
