/*
 * Looks up eight views of a BindMobileActivity by resource id and stores them in its fields. On
 * unbind it clears those fields again, so the activity no longer holds the views.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here means unbind has already
   * run.
   */
  protected T target;

  public BindMobileActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the finder throws if source has no view with that id or the view is
    // not of the named class. The quoted field name is used in that error.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_oldPhone = finder.findRequiredViewAsType(source, R.id.et_old_phone, "field 'et_oldPhone'", EditText.class);
    target.et_newPhone = finder.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_newPhone'", EditText.class);
    target.et_verifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verifyCode'", EditText.class);
    target.btn_bindPhone = finder.findRequiredViewAsType(source, R.id.btn_bind_phone, "field 'btn_bindPhone'", Button.class);
    target.tv_sendVerifyCode = finder.findRequiredViewAsType(source, R.id.tv_send_verify_code, "field 'tv_sendVerifyCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.et_oldPhone = null;
    target.et_newPhone = null;
    target.et_verifyCode = null;
    target.btn_bindPhone = null;
    target.tv_sendVerifyCode = null;

    this.target = null;
  }
}
