/*
 * Fills the nine view fields of an AboutUsActivity when constructed and clears them in unbind.
 * Each lookup is by resource id and cast to the field's type; the quoted field name appears only
 * in the error raised when a view is missing or of the wrong type. Holding target lets unbind
 * detect a second call.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  public AboutUsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from source, so every id here must
    // exist in the inflated layout.
    target.rl_website = finder.findRequiredViewAsType(source, R.id.rl_website, "field 'rl_website'", RelativeLayout.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_versionCode = finder.findRequiredViewAsType(source, R.id.tv_about_VersionCode, "field 'tv_versionCode'", TextView.class);
    target.rl_email = finder.findRequiredViewAsType(source, R.id.rl_about_email, "field 'rl_email'", RelativeLayout.class);
    target.activityAboutUs = finder.findRequiredViewAsType(source, R.id.activity_about_us, "field 'activityAboutUs'", LinearLayout.class);
    target.tv_checkUpdate = finder.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tv_checkUpdate'", TextView.class);
    target.rl_evaluate = finder.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rl_evaluate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_website = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.tv_versionCode = null;
    target.rl_email = null;
    target.activityAboutUs = null;
    target.tv_checkUpdate = null;
    target.rl_evaluate = null;

    this.target = null;
  }
}
