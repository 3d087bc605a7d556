/*
 * Gives ButterKnife the binder for NotifictionDetialActivity, returning a
 * NotifictionDetialActivity_ViewBinding that fills the activity's view fields from the given
 * source.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifictionDetialActivity_ViewBinder implements ViewBinder<NotifictionDetialActivity> {
  @Override
  public Unbinder bind(Finder finder, NotifictionDetialActivity target, Object source) {
    return new NotifictionDetialActivity_ViewBinding<>(target, finder, source);
  }
}
