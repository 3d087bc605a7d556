/*
 * Tells Butter Knife to bind a CountryActivity by creating its CountryActivity_ViewBinding, which
 * does the actual view lookup.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryActivity_ViewBinder implements ViewBinder<CountryActivity> {
  @Override
  public Unbinder bind(Finder finder, CountryActivity target, Object source) {
    return new CountryActivity_ViewBinding<>(target, finder, source);
  }
}
