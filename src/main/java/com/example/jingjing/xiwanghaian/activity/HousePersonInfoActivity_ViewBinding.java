/*
 * Looks up the contact screen's back icon, header text, next button and four text inputs by id
 * when constructed, and assigns them to the activity's fields. findRequiredViewAsType reports any
 * view that is missing or of the wrong type, naming it by the given field description. unbind sets
 * all seven fields back to null and drops the target, so the activity stops holding the views
 * through them.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class HousePersonInfoActivity_ViewBinding<T extends HousePersonInfoActivity> implements Unbinder {
  protected T target;

  public HousePersonInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_house_info_next, "field 'btn_next'", Button.class);
    target.et_contact = finder.findRequiredViewAsType(source, R.id.et_house_contact, "field 'et_contact'", EditText.class);
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_house_mobile, "field 'et_mobile'", EditText.class);
    target.et_wechat = finder.findRequiredViewAsType(source, R.id.et_house_wechat, "field 'et_wechat'", EditText.class);
    target.et_emial = finder.findRequiredViewAsType(source, R.id.et_house_emial, "field 'et_emial'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_next = null;
    target.btn_next = null;
    target.et_contact = null;
    target.et_mobile = null;
    target.et_wechat = null;
    target.et_emial = null;

    this.target = null;
  }
}
