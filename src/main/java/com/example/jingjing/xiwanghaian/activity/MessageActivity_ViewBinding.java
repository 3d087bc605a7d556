/*
 * Butter Knife binding for MessageActivity. The constructor fills each @BindView field by looking
 * up its id in source, and unbind sets them all back to null. The activity's code may only touch
 * these fields between the two calls.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name is what appears in that error.
    target.rv_headview = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_headview'", RoundedImageView.class);
    target.tv_nickName = finder.findRequiredViewAsType(source, R.id.tv_msg_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_focus = finder.findRequiredViewAsType(source, R.id.tv_msg_focus, "field 'tv_focus'", TextView.class);
    target.tv_collect = finder.findRequiredViewAsType(source, R.id.tv_msg_collect, "field 'tv_collect'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_msg_name, "field 'tv_name'", TextView.class);
    target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_msg_sex, "field 'tv_sex'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_msg_area, "field 'tv_area'", TextView.class);
    target.tv_school = finder.findRequiredViewAsType(source, R.id.tv_msg_school, "field 'tv_school'", TextView.class);
    target.tv_country = finder.findRequiredViewAsType(source, R.id.tv_msg_country, "field 'tv_country'", TextView.class);
    target.tv_edu = finder.findRequiredViewAsType(source, R.id.tv_msg_edu, "field 'tv_edu'", TextView.class);
    target.tv_major = finder.findRequiredViewAsType(source, R.id.tv_msg_major, "field 'tv_major'", TextView.class);
    target.tv_abroad = finder.findRequiredViewAsType(source, R.id.tv_msg_abroad, "field 'tv_abroad'", TextView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_msg_back, "field 'iv_back'", ImageView.class);
    target.imageGroup = finder.findRequiredViewAsType(source, R.id.ll_msg_viewGroup, "field 'imageGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: target is cleared at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_headview = null;
    target.tv_nickName = null;
    target.tv_focus = null;
    target.tv_collect = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_area = null;
    target.tv_school = null;
    target.tv_country = null;
    target.tv_edu = null;
    target.tv_major = null;
    target.tv_abroad = null;
    target.iv_back = null;
    target.imageGroup = null;

    // Releasing the activity reference here is also what makes a repeated unbind detectable.
    this.target = null;
  }
}
