/*
 * Creates the SchoolActivity binding for the given target and source and returns it as the
 * Unbinder that releases it later.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolActivity_ViewBinder implements ViewBinder<SchoolActivity> {
  @Override public Unbinder bind(Finder finder, SchoolActivity target, Object source) {
    return new SchoolActivity_ViewBinding<>(target, finder, source);
  }
}
