/*
 * Implements ButterKnife's ViewBinder for CommodityTableDetialActivity; bind passes the target,
 * finder and source to CommodityTableDetialActivity_ViewBinding and returns that object as the
 * Unbinder.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommodityTableDetialActivity_ViewBinder implements ViewBinder<CommodityTableDetialActivity> {
  @Override
  public Unbinder bind(Finder finder, CommodityTableDetialActivity target, Object source) {
    return new CommodityTableDetialActivity_ViewBinding<>(target, finder, source);
  }
}
