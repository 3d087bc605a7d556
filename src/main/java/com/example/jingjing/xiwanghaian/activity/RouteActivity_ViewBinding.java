/*
 * Fills the list field and the two image fields of RouteActivity from source; unbind clears them
 * along with its target.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;

public class RouteActivity_ViewBinding<T extends RouteActivity> implements Unbinder {
  protected T target;

  public RouteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A view that is missing from source, or is of another class, fails here with the quoted field
    // text in its message.
    target.listview = finder.findRequiredViewAsType(source, R.id.listView_route, "field 'listview'", SwipeListView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_route_back, "field 'iv_back'", ImageView.class);
    target.iv_add = finder.findRequiredViewAsType(source, R.id.iv_route_add, "field 'iv_add'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.iv_back = null;
    target.iv_add = null;

    this.target = null;
  }
}
