/*
 * Tells ButterKnife how to bind an AddClassActivity by creating an AddClassActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddClassActivity_ViewBinder implements ViewBinder<AddClassActivity> {
  @Override public Unbinder bind(Finder finder, AddClassActivity target, Object source) {
    return new AddClassActivity_ViewBinding<>(target, finder, source);
  }
}
