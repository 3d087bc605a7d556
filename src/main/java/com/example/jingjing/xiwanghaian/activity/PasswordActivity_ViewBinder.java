/*
 * Butter Knife entry point that creates the view binding for a PasswordActivity.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordActivity_ViewBinder implements ViewBinder<PasswordActivity> {
  /**
   * The returned Unbinder is the binding itself; calling its unbind clears the fields.
   */
  @Override public Unbinder bind(Finder finder, PasswordActivity target, Object source) {
    return new PasswordActivity_ViewBinding<>(target, finder, source);
  }
}
