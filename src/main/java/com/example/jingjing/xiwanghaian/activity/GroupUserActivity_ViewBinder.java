/*
 * Butter Knife view binder for the group user activity; bind returns the binding that finds its
 * views for the given target.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GroupUserActivity_ViewBinder implements ViewBinder<GroupUserActivity> {
  @Override public Unbinder bind(Finder finder, GroupUserActivity target, Object source) {
    return new GroupUserActivity_ViewBinding<>(target, finder, source);
  }
}
