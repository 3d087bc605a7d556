/*
 * Binds the settings screen's ten views into SettingActivity's fields and clears them again. The
 * constructor looks up each view in the source by id and assigns it directly, so initView and
 * initData can use the fields once binding has run. unbind nulls every field and then the stored
 * target, which makes a second unbind throw. Several field names differ from their ids: iv_back
 * uses iv_setting_back, rl_pwd uses rl_setting_pwd, rl_bind uses rl_setting_bind and rl_feedback
 * uses feedback. Renaming an id therefore means changing both the id and the matching line here.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also marks whether the bindings are still
   * live.
   */
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rl_cleanCache = finder.findRequiredViewAsType(source, R.id.rl_cleanCache, "field 'rl_cleanCache'", RelativeLayout.class);
    target.tv_cache = finder.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.rl_aboutJoin = finder.findRequiredViewAsType(source, R.id.rl_aboutJoin, "field 'rl_aboutJoin'", RelativeLayout.class);
    // The field iv_back is bound to the id iv_setting_back, the same id that onClick switches on.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_setting_back, "field 'iv_back'", ImageView.class);
    target.tv_phonenumber = finder.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    target.rl_log_out = finder.findRequiredViewAsType(source, R.id.rl_log_out, "field 'rl_log_out'", RelativeLayout.class);
    target.rl_pwd = finder.findRequiredViewAsType(source, R.id.rl_setting_pwd, "field 'rl_pwd'", RelativeLayout.class);
    target.rl_bind = finder.findRequiredViewAsType(source, R.id.rl_setting_bind, "field 'rl_bind'", RelativeLayout.class);
    target.rl_logOff = finder.findRequiredViewAsType(source, R.id.rl_logOff, "field 'rl_logOff'", RelativeLayout.class);
    target.rl_feedback = finder.findRequiredViewAsType(source, R.id.feedback, "field 'rl_feedback'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since by then the activity's fields have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_cleanCache = null;
    target.tv_cache = null;
    target.rl_aboutJoin = null;
    target.iv_back = null;
    target.tv_phonenumber = null;
    target.rl_log_out = null;
    target.rl_pwd = null;
    target.rl_bind = null;
    target.rl_logOff = null;
    target.rl_feedback = null;

    // Cleared last, after the view fields, so this binding no longer holds the activity.
    this.target = null;
  }
}
