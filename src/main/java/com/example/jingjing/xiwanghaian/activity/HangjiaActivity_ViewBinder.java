/*
 * Butter Knife entry point for HangjiaActivity: bind returns a HangjiaActivity_ViewBinding that
 * assigns the activity's view fields from source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HangjiaActivity_ViewBinder implements ViewBinder<HangjiaActivity> {
  @Override
  public Unbinder bind(Finder finder, HangjiaActivity target, Object source) {
    return new HangjiaActivity_ViewBinding<>(target, finder, source);
  }
}
