/*
 * Gives ButterKnife the binding for NotifictionActivity by creating a
 * NotifictionActivity_ViewBinding over the given target, finder and source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifictionActivity_ViewBinder implements ViewBinder<NotifictionActivity> {
  @Override
  public Unbinder bind(Finder finder, NotifictionActivity target, Object source) {
    return new NotifictionActivity_ViewBinding<>(target, finder, source);
  }
}
