/*
 * Creates the RouteActivity binding for the given target and source and returns it as the Unbinder
 * that clears it later.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RouteActivity_ViewBinder implements ViewBinder<RouteActivity> {
  @Override public Unbinder bind(Finder finder, RouteActivity target, Object source) {
    return new RouteActivity_ViewBinding<>(target, finder, source);
  }
}
