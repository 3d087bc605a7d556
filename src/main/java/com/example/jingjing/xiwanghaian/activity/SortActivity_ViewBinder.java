/*
 * Gives ButterKnife a factory for SortActivity: each bind builds a SortActivity_ViewBinding and
 * returns it as its Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SortActivity_ViewBinder implements ViewBinder<SortActivity> {
  @Override public Unbinder bind(Finder finder, SortActivity target, Object source) {
    return new SortActivity_ViewBinding<>(target, finder, source);
  }
}
