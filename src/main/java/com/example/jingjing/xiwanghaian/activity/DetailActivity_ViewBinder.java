package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to bind Views and methods in {@link DetailActivity}. */
public final class DetailActivity_ViewBinder implements ViewBinder<DetailActivity> {
  /**
   * Returns a new binding on each call, and its unbind clears only that binding.
   */
  @Override
  public Unbinder bind(Finder finder, DetailActivity target, Object source) {
    return new DetailActivity_ViewBinding<>(target, finder, source);
  }
}
