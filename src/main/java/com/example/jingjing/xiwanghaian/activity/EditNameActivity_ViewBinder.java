/*
 * Butter Knife binder that gives effect to EditNameActivity's @BindView and @OnClick annotations
 * by creating an EditNameActivity_ViewBinding for the target and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditNameActivity_ViewBinder implements ViewBinder<EditNameActivity> {
  @Override public Unbinder bind(Finder finder, EditNameActivity target, Object source) {
    return new EditNameActivity_ViewBinding<>(target, finder, source);
  }
}
