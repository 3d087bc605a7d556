/*
 * Binds six views of a PayMoneyActivity's layout into its fields when constructed and clears them
 * again on unbind, so those fields hold views only between the two calls.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class PayMoneyActivity_ViewBinding<T extends PayMoneyActivity> implements Unbinder {
  protected T target;

  public PayMoneyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the view is absent or not of the
    // given type.
    target.iv_chat_gou = finder.findRequiredViewAsType(source, R.id.iv_chat_gou, "field 'iv_chat_gou'", ImageView.class);
    target.iv_zhi_gou = finder.findRequiredViewAsType(source, R.id.iv_zhi_gou, "field 'iv_zhi_gou'", ImageView.class);
    target.rl_chat = finder.findRequiredViewAsType(source, R.id.rl_chat, "field 'rl_chat'", RelativeLayout.class);
    target.rl_zhi = finder.findRequiredViewAsType(source, R.id.rl_zhi, "field 'rl_zhi'", RelativeLayout.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The field iv_back is filled from the view with id iv_pay_back, not iv_back.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_pay_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_chat_gou = null;
    target.iv_zhi_gou = null;
    target.rl_chat = null;
    target.rl_zhi = null;
    target.tv_price = null;
    target.iv_back = null;

    this.target = null;
  }
}
