/*
 * Finds the notification screen's back icon, list, title and next text in the source view and
 * stores them in the activity's fields. unbind nulls the same four fields. A missing id or a wrong
 * view type makes the constructor throw.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class NotifictionActivity_ViewBinding<T extends NotifictionActivity> implements Unbinder {
  protected T target;

  public NotifictionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview_notifiction, "field 'listview'", ListView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.listview = null;
    target.tv_title = null;
    target.tv_next = null;

    this.target = null;
  }
}
