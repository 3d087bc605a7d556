/*
 * Looks up the nine views of a PayResultActivity layout and stores them in its fields on
 * construction, then nulls the same nine fields and its own target on unbind. No click listeners
 * are set here; PayResultActivity registers its own in initView.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  public PayResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from the source or
    // the view is not of the stated class.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvPayResultMoney = finder.findRequiredViewAsType(source, R.id.tv_pay_result_money, "field 'tvPayResultMoney'", TextView.class);
    target.tvPayResultOrder = finder.findRequiredViewAsType(source, R.id.tv_pay_result_order, "field 'tvPayResultOrder'", TextView.class);
    target.tvPayResultDone = finder.findRequiredViewAsType(source, R.id.tv_pay_result_done, "field 'tvPayResultDone'", TextView.class);
    target.ivPayResultImage = finder.findRequiredViewAsType(source, R.id.iv_pay_result_image, "field 'ivPayResultImage'", ImageView.class);
    // ivPayResult is bound as a TextView, matching its declared type in the activity.
    target.ivPayResult = finder.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", TextView.class);
    target.tvPayResultClose = finder.findRequiredViewAsType(source, R.id.tv_pay_result_close, "field 'tvPayResultClose'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvPayResultMoney = null;
    target.tvPayResultOrder = null;
    target.tvPayResultDone = null;
    target.ivPayResultImage = null;
    target.ivPayResult = null;
    target.tvPayResultClose = null;

    this.target = null;
  }
}
