/*
 * Butter Knife view binder for the guide detail activity: bind returns a new binding that finds
 * its views and wires its clicks.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GonglueTableDetailActivity_ViewBinder implements ViewBinder<GonglueTableDetailActivity> {
  @Override public Unbinder bind(Finder finder, GonglueTableDetailActivity target, Object source) {
    return new GonglueTableDetailActivity_ViewBinding<>(target, finder, source);
  }
}
