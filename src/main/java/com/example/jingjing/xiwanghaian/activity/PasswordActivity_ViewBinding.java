/*
 * Binds PasswordActivity's annotated view fields to the views in its layout and clears them again
 * on unbind. The constructor fills every field, and unbind resets them all to null and drops the
 * target.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class PasswordActivity_ViewBinding<T extends PasswordActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view id is missing from source or has a different type, so
   * a layout change that removes or retypes a view fails here instead of later in the activity.
   */
  public PasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.et_country = finder.findRequiredViewAsType(source, R.id.et_country_find, "field 'et_country'", TextView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_password_back, "field 'iv_back'", ImageView.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone_find, "field 'et_phone'", EditText.class);
    target.btn_send_verify_code = finder.findRequiredViewAsType(source, R.id.btn_send_verify_code_find, "field 'btn_send_verify_code'", Button.class);
    target.et_verify_code = finder.findRequiredViewAsType(source, R.id.et_yanzhenma_find, "field 'et_verify_code'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_password_pw, "field 'et_password'", EditText.class);
    target.cb_eye_password = finder.findRequiredViewAsType(source, R.id.cb_eye_password, "field 'cb_eye_password'", CheckBox.class);
    target.et_ensure = finder.findRequiredViewAsType(source, R.id.et_password_ensure, "field 'et_ensure'", EditText.class);
    target.cb_eye_ensure = finder.findRequiredViewAsType(source, R.id.cb_eye_ensure, "field 'cb_eye_ensure'", CheckBox.class);
    target.btn_modification = finder.findRequiredViewAsType(source, R.id.btn_modification, "field 'btn_modification'", Button.class);
    target.rl_toCountry = finder.findRequiredViewAsType(source, R.id.rl_toCountry, "field 'rl_toCountry'", RelativeLayout.class);
  }

  /**
   * Throws on a second call because target is nulled at the end of the first one. Callers must
   * unbind at most once.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_country = null;
    target.iv_back = null;
    target.et_phone = null;
    target.btn_send_verify_code = null;
    target.et_verify_code = null;
    target.et_password = null;
    target.cb_eye_password = null;
    target.et_ensure = null;
    target.cb_eye_ensure = null;
    target.btn_modification = null;
    target.rl_toCountry = null;

    this.target = null;
  }
}
