/*
 * Butter Knife entry point for MineCourseActivity: bind creates a MineCourseActivity_ViewBinding
 * and returns it as the Unbinder that releases the views.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineCourseActivity_ViewBinder implements ViewBinder<MineCourseActivity> {
  @Override public Unbinder bind(Finder finder, MineCourseActivity target, Object source) {
    return new MineCourseActivity_ViewBinding<>(target, finder, source);
  }
}
