/*
 * Creates the HouseTypeActivity_ViewBinding that fills a HouseTypeActivity's view fields, and
 * returns it as the Unbinder that later clears them.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseTypeActivity_ViewBinder implements ViewBinder<HouseTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseTypeActivity target, Object source) {
    return new HouseTypeActivity_ViewBinding<>(target, finder, source);
  }
}
