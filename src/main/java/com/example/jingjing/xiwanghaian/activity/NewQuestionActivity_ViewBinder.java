/*
 * Hands the view binding for NewQuestionActivity to the binding framework, building one for the
 * target from the given source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewQuestionActivity_ViewBinder implements ViewBinder<NewQuestionActivity> {
  @Override public Unbinder bind(Finder finder, NewQuestionActivity target, Object source) {
    return new NewQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
