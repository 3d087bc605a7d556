/*
 * Implements ButterKnife's ViewBinder for ClassDetailActivity by handing the target, finder and
 * source to ClassDetailActivity_ViewBinding.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassDetailActivity_ViewBinder implements ViewBinder<ClassDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassDetailActivity target, Object source) {
    return new ClassDetailActivity_ViewBinding<>(target, finder, source);
  }
}
