/*
 * Binds HomestayActivity's title, next text, back icon and XListView from source by id onto the
 * target; unbind nulls them. The list must be an XListView in the layout; like every required
 * lookup, a missing id or another type fails construction.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;

public class HomestayActivity_ViewBinding<T extends HomestayActivity> implements Unbinder {
  protected T target;

  public HomestayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView_homestay, "field 'listView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_next = null;
    target.iv_back = null;
    target.listView = null;

    this.target = null;
  }
}
