/*
 * Butter Knife binder that hands back a new MajorActicity_ViewBinding for the given target, finder
 * and source as its Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MajorActicity_ViewBinder implements ViewBinder<MajorActicity> {
  @Override
  public Unbinder bind(Finder finder, MajorActicity target, Object source) {
    return new MajorActicity_ViewBinding<>(target, finder, source);
  }
}
