/*
 * Binds the register screen's views into the RegisterActivity fields and later releases them. The
 * constructor must run before any of those fields are read. unbind may run only once afterwards,
 * because it clears both the fields and its own reference to the target.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

/**
 * Holds the target between construction and unbind; a null target means the bindings were already
 * cleared.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the view with the given id inside source and casts it to the named class.
    // A missing view fails at once, and the quoted field text is what that failure reports. Field
    // names and ids need not match: cb_accept comes from btn_danxuan, and tv_country from
    // et_country.
    target.roundedImageView = finder.findRequiredViewAsType(source, R.id.roundedImageView_register, "field 'roundedImageView'", RoundedImageView.class);
    target.et_number = finder.findRequiredViewAsType(source, R.id.et_register_num, "field 'et_number'", EditText.class);
    target.btn_sendVerifyCode = finder.findRequiredViewAsType(source, R.id.btn_send_verify_code, "field 'btn_sendVerifyCode'", Button.class);
    target.et_yanzhenma = finder.findRequiredViewAsType(source, R.id.et_yanzhenma, "field 'et_yanzhenma'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_password'", EditText.class);
    target.cb_eyeRegister = finder.findRequiredViewAsType(source, R.id.cb_eye_register, "field 'cb_eyeRegister'", CheckBox.class);
    target.et_sure = finder.findRequiredViewAsType(source, R.id.et_ensure, "field 'et_sure'", EditText.class);
    target.cb_eyeEnsure = finder.findRequiredViewAsType(source, R.id.cb_eye_register_ensure, "field 'cb_eyeEnsure'", CheckBox.class);
    target.btn_register = finder.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.cb_accept = finder.findRequiredViewAsType(source, R.id.btn_danxuan, "field 'cb_accept'", CheckBox.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_register_back, "field 'iv_back'", ImageView.class);
    target.tv_country = finder.findRequiredViewAsType(source, R.id.et_country, "field 'tv_country'", TextView.class);
    target.rl_toCountry = finder.findRequiredViewAsType(source, R.id.rl_register_toCountry, "field 'rl_toCountry'", RelativeLayout.class);
    target.layoutRootRegister = finder.findRequiredViewAsType(source, R.id.layout_root_register, "field 'layoutRootRegister'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views, so code that reads these fields after unbind
    // gets null.
    target.roundedImageView = null;
    target.et_number = null;
    target.btn_sendVerifyCode = null;
    target.et_yanzhenma = null;
    target.et_password = null;
    target.cb_eyeRegister = null;
    target.et_sure = null;
    target.cb_eyeEnsure = null;
    target.btn_register = null;
    target.cb_accept = null;
    target.iv_back = null;
    target.tv_country = null;
    target.rl_toCountry = null;
    target.layoutRootRegister = null;

    this.target = null;
  }
}
