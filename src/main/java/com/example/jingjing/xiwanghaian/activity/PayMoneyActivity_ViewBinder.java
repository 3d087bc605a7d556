/*
 * Butter Knife entry point that creates the view binding for a PayMoneyActivity.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayMoneyActivity_ViewBinder implements ViewBinder<PayMoneyActivity> {
  /**
   * Returns a PayMoneyActivity_ViewBinding, which also serves as the Unbinder that clears the
   * bound fields.
   */
  @Override public Unbinder bind(Finder finder, PayMoneyActivity target, Object source) {
    return new PayMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
