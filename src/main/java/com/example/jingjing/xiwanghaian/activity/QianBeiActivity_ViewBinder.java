/*
 * Lets ButterKnife bind QianBeiActivity by creating a QianBeiActivity_ViewBinding for the given
 * target and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QianBeiActivity_ViewBinder implements ViewBinder<QianBeiActivity> {
  @Override public Unbinder bind(Finder finder, QianBeiActivity target, Object source) {
    return new QianBeiActivity_ViewBinding<>(target, finder, source);
  }
}
