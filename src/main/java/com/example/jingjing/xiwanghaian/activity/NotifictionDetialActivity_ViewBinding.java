/*
 * Fills NotifictionDetialActivity's four view fields by id through the Finder, and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or a wrong widget type fails
 * at bind time with the quoted field name. unbind sets the fields and the held target to null, and
 * a second unbind throws IllegalStateException.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;

public class NotifictionDetialActivity_ViewBinding<T extends NotifictionDetialActivity> implements Unbinder {
  /**
   * This becomes null after unbind, which marks the binding as used up.
   */
  protected T target;

  public NotifictionDetialActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview_notifiction_detial, "field 'listview'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.listview = null;

    this.target = null;
  }
}
