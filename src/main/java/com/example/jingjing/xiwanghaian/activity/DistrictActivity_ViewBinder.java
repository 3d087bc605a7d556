package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to bind Views and methods in {@link DistrictActivity}. */
public final class DistrictActivity_ViewBinder implements ViewBinder<DistrictActivity> {
  /**
   * Called for DistrictActivity; returns a new binding that holds its views and later clears them.
   */
  @Override
  public Unbinder bind(Finder finder, DistrictActivity target, Object source) {
    return new DistrictActivity_ViewBinding<>(target, finder, source);
  }
}
