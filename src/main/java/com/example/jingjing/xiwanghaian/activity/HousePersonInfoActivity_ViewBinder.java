/*
 * A Butter Knife binder that wraps the contact-details activity and its view source in
 * HousePersonInfoActivity_ViewBinding.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HousePersonInfoActivity_ViewBinder implements ViewBinder<HousePersonInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, HousePersonInfoActivity target, Object source) {
    return new HousePersonInfoActivity_ViewBinding<>(target, finder, source);
  }
}
