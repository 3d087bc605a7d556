/*
 * Butter Knife binder that gives effect to EducationActivity's @BindView and @OnClick annotations
 * by creating an EducationActivity_ViewBinding for the target and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EducationActivity_ViewBinder implements ViewBinder<EducationActivity> {
  @Override public Unbinder bind(Finder finder, EducationActivity target, Object source) {
    return new EducationActivity_ViewBinding<>(target, finder, source);
  }
}
