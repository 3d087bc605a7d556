/*
 * Assigns the six views of the message-centre layout to InformationActivity's fields. It looks
 * each one up by id in source and casts it to the field's type, and unbind clears them. Listeners
 * are not set here, because InformationActivity registers them itself in initView.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  protected T target;

  public InformationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.rlInformationXitong = finder.findRequiredViewAsType(source, R.id.rl_information_xitong, "field 'rlInformationXitong'", RelativeLayout.class);
    target.rlInformationSixin = finder.findRequiredViewAsType(source, R.id.rl_information_sixin, "field 'rlInformationSixin'", RelativeLayout.class);
    target.rlInformationLiuyan = finder.findRequiredViewAsType(source, R.id.rl_information_liuyan, "field 'rlInformationLiuyan'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.rlInformationXitong = null;
    target.rlInformationSixin = null;
    target.rlInformationLiuyan = null;

    this.target = null;
  }
}
