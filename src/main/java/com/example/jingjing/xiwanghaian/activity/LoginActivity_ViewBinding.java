/*
 * Fills LoginActivity's annotated view fields from the layout and clears them again on unbind. The
 * constructor looks up each id through the Finder and casts it to the field's type; a missing id
 * or wrong view type fails at once, with the quoted field name in the message. unbind sets each
 * field to null, then the target, so a second call throws.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * This becomes null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.et_number = finder.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_eye = finder.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
    target.btn_login = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.login_facebook = finder.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageView.class);
    target.login_QQ = finder.findRequiredViewAsType(source, R.id.login_QQ, "field 'login_QQ'", ImageView.class);
    target.login_weixin = finder.findRequiredViewAsType(source, R.id.login_weixin, "field 'login_weixin'", ImageView.class);
    // Ids map to fields one to one, except that tv_login_register fills tv_register.
    target.tv_register = finder.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tv_register'", TextView.class);
    target.tv_forgetPassword = finder.findRequiredViewAsType(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword'", TextView.class);
    target.layoutRootLogin = finder.findRequiredViewAsType(source, R.id.layout_root_login, "field 'layoutRootLogin'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting these to null drops the activity's references to the old view tree.
    target.et_number = null;
    target.et_password = null;
    target.cb_eye = null;
    target.btn_login = null;
    target.login_facebook = null;
    target.login_QQ = null;
    target.login_weixin = null;
    target.tv_register = null;
    target.tv_forgetPassword = null;
    target.layoutRootLogin = null;

    this.target = null;
  }
}
