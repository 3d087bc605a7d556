/*
 * Gives ButterKnife a ClassActivity_ViewBinding for the target, finding views in source through
 * finder; the returned Unbinder clears them again.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassActivity_ViewBinder implements ViewBinder<ClassActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassActivity target, Object source) {
    return new ClassActivity_ViewBinding<>(target, finder, source);
  }
}
