/*
 * Supplies ButterKnife's binding for a PeopleNumActivity by returning a fresh
 * PeopleNumActivity_ViewBinding per bind call as its Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleNumActivity_ViewBinder implements ViewBinder<PeopleNumActivity> {
  @Override public Unbinder bind(Finder finder, PeopleNumActivity target, Object source) {
    return new PeopleNumActivity_ViewBinding<>(target, finder, source);
  }
}
