/*
 * Supplies the binder that, given a finder, a ChangePasswordActivity and a view source, returns a
 * ChangePasswordActivity_ViewBinding that fills the activity's view fields.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePasswordActivity_ViewBinder implements ViewBinder<ChangePasswordActivity> {
  @Override public Unbinder bind(Finder finder, ChangePasswordActivity target, Object source) {
    return new ChangePasswordActivity_ViewBinding<>(target, finder, source);
  }
}
