/*
 * Factory that ButterKnife's finder-based binding calls to create the AddressActivity_ViewBinding
 * that fills and later clears the activity's view fields.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressActivity_ViewBinder implements ViewBinder<AddressActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressActivity target, Object source) {
    return new AddressActivity_ViewBinding<>(target, finder, source);
  }
}
