/*
 * Binds HongRenActivity's back icon, title, next text and list from source, and forwards back-icon
 * clicks to target.click with the clicked view. unbind nulls the fields and detaches the listener.
 * Required lookups fail construction when an id is missing or the view type differs.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class HongRenActivity_ViewBinding<T extends HongRenActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public HongRenActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // Debounced listener: a second tap delivered before the first click has been processed is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_bang_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listView = null;

    // viewIvBack keeps the view after target.iv_back is nulled, so the listener can be cleared
    // here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
