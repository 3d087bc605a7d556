/*
 * Binds GroupUserActivity's back icon, title and list from source onto the target by id, with no
 * listeners; unbind nulls them. A missing id or wrong view type fails construction.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class GroupUserActivity_ViewBinding<T extends GroupUserActivity> implements Unbinder {
  protected T target;

  public GroupUserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView_groupUser, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.listView = null;

    this.target = null;
  }
}
