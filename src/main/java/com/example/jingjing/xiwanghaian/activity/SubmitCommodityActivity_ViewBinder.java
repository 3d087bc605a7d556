/*
 * Gives ButterKnife a binder for SubmitCommodityActivity whose bind method returns a new
 * SubmitCommodityActivity_ViewBinding for the target and source as the Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitCommodityActivity_ViewBinder implements ViewBinder<SubmitCommodityActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitCommodityActivity target, Object source) {
    return new SubmitCommodityActivity_ViewBinding<>(target, finder, source);
  }
}
