/*
 * Finds the eleven BindPhoneActivity views by resource id and stores them into its annotated
 * fields. On unbind it clears those fields so the activity stops referencing them. Binding must
 * happen before any use of those fields, such as the listeners set in initView.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  public BindPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view is not of the named
    // class. The quoted field name goes into that error message.
    target.etBindVerifyCode = finder.findRequiredViewAsType(source, R.id.et_bind_verifyCode, "field 'etBindVerifyCode'", EditText.class);
    target.tvBindSendVerifyCode = finder.findRequiredViewAsType(source, R.id.tv_bind_send_verify_code, "field 'tvBindSendVerifyCode'", TextView.class);
    target.etBindPassword = finder.findRequiredViewAsType(source, R.id.et_bind_password, "field 'etBindPassword'", EditText.class);
    target.btnBind = finder.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.etBindPhone = finder.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", EditText.class);
    target.tvBindCountry = finder.findRequiredViewAsType(source, R.id.tv_bind_country, "field 'tvBindCountry'", TextView.class);
    target.tvBindCode = finder.findRequiredViewAsType(source, R.id.tv_bind_code, "field 'tvBindCode'", TextView.class);
    target.tvBindPnone = finder.findRequiredViewAsType(source, R.id.tv_bind_pnone, "field 'tvBindPnone'", TextView.class);
    target.btnEnter = finder.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", Button.class);
    target.framlayoutBind = finder.findRequiredViewAsType(source, R.id.framlayout_bind, "field 'framlayoutBind'", FrameLayout.class);
    target.llBindRoot = finder.findRequiredViewAsType(source, R.id.ll_bind_root, "field 'llBindRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBindVerifyCode = null;
    target.tvBindSendVerifyCode = null;
    target.etBindPassword = null;
    target.btnBind = null;
    target.etBindPhone = null;
    target.tvBindCountry = null;
    target.tvBindCode = null;
    target.tvBindPnone = null;
    target.btnEnter = null;
    target.framlayoutBind = null;
    target.llBindRoot = null;

    this.target = null;
  }
}
