/*
 * Looks up RechargeActivity's bound views by id when constructed and clears them on unbind. Each
 * lookup uses Finder.findRequiredViewAsType with a description naming the field, so a missing or
 * wrongly typed view is reported by field name. The held target also marks the bound state: unbind
 * nulls every field and then the target, so a second unbind throws IllegalStateException. Amount
 * layouts without a field here get no binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  public RechargeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.ll_five = finder.findRequiredViewAsType(source, R.id.ll_recharge_five, "field 'll_five'", LinearLayout.class);
    target.ll_ten = finder.findRequiredViewAsType(source, R.id.ll_recharge_ten, "field 'll_ten'", LinearLayout.class);
    target.ll_thirty = finder.findRequiredViewAsType(source, R.id.ll_recharge_thirty, "field 'll_thirty'", LinearLayout.class);
    target.ll_fifty = finder.findRequiredViewAsType(source, R.id.ll_recharge_fifty, "field 'll_fifty'", LinearLayout.class);
    target.ll_hundred = finder.findRequiredViewAsType(source, R.id.ll_recharge_hundred, "field 'll_hundred'", LinearLayout.class);
    target.ll_threeHundred = finder.findRequiredViewAsType(source, R.id.ll_recharge_three_hundred, "field 'll_threeHundred'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.ll_five = null;
    target.ll_ten = null;
    target.ll_thirty = null;
    target.ll_fifty = null;
    target.ll_hundred = null;
    target.ll_threeHundred = null;

    this.target = null;
  }
}
