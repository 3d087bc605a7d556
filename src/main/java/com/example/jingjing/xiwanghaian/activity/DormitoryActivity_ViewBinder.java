package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to bind Views and methods in {@link DormitoryActivity}. */
public final class DormitoryActivity_ViewBinder implements ViewBinder<DormitoryActivity> {
  /**
   * Called for DormitoryActivity; returns a new binding that holds its views and later clears
   * them.
   */
  @Override
  public Unbinder bind(Finder finder, DormitoryActivity target, Object source) {
    return new DormitoryActivity_ViewBinding<>(target, finder, source);
  }
}
