/*
 * Tells Butter Knife to bind a CountryReginActivity by creating its
 * CountryReginActivity_ViewBinding, which does the actual view lookup.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryReginActivity_ViewBinder implements ViewBinder<CountryReginActivity> {
  @Override
  public Unbinder bind(Finder finder, CountryReginActivity target, Object source) {
    return new CountryReginActivity_ViewBinding<>(target, finder, source);
  }
}
