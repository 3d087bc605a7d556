/*
 * Butter Knife's binder for QuertFragment_New: bind returns a QuertFragment_New_ViewBinding that
 * fills the fragment's bound fields from the source.
 */
package com.example.jingjing.xiwanghaian.fargment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class QuertFragment_New_ViewBinder implements ViewBinder<QuertFragment_New> {
  @Override
  public Unbinder bind(Finder finder, QuertFragment_New target, Object source) {
    return new QuertFragment_New_ViewBinding<>(target, finder, source);
  }
}
