/*
 * Supplies ButterKnife with a factory that builds a MyQuestionActivity_ViewBinding for the given
 * activity, finder and view source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQuestionActivity_ViewBinder implements ViewBinder<MyQuestionActivity> {
  @Override public Unbinder bind(Finder finder, MyQuestionActivity target, Object source) {
    return new MyQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
