/*
 * Supplies the binder that, given a finder, a BindMobileActivity and a view source, returns a new
 * BindMobileActivity_ViewBinding that fills the activity's view fields.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindMobileActivity_ViewBinder implements ViewBinder<BindMobileActivity> {
  @Override public Unbinder bind(Finder finder, BindMobileActivity target, Object source) {
    return new BindMobileActivity_ViewBinding<>(target, finder, source);
  }
}
