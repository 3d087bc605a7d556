/*
 * Binds seven ChangePasswordActivity views by resource id into its fields. On unbind it clears
 * them, so the activity releases those views.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * Held from construction until unbind sets it to null.
   */
  protected T target;

  public ChangePasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if source has no view with this id or the view has another
    // class, and the error names the quoted field.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.btn_modifyPwd = finder.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field 'btn_modifyPwd'", Button.class);
    target.et_currentPwd = finder.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'et_currentPwd'", EditText.class);
    target.et_newPwd = finder.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_newPwd'", EditText.class);
    target.et_ensureNewPwd = finder.findRequiredViewAsType(source, R.id.et_ensure_new_pwd, "field 'et_ensureNewPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first one nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.btn_modifyPwd = null;
    target.et_currentPwd = null;
    target.et_newPwd = null;
    target.et_ensureNewPwd = null;

    this.target = null;
  }
}
