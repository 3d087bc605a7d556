/*
 * Creates an AbroadActivity binding, which also wires its click handlers, and returns it as the
 * caller's Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbroadActivity_ViewBinder implements ViewBinder<AbroadActivity> {
  @Override
  public Unbinder bind(Finder finder, AbroadActivity target, Object source) {
    return new AbroadActivity_ViewBinding<>(target, finder, source);
  }
}
