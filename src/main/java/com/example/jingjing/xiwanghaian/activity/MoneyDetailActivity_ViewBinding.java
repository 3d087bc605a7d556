/*
 * Binds the detail activity's XListView and back icon from the source view, and routes taps on the
 * back icon to the activity's click method through ButterKnife's debouncing listener. The icon
 * view is also kept in its own field so that unbind can detach that listener before it clears the
 * activity's fields.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;

public class MoneyDetailActivity_ViewBinding<T extends MoneyDetailActivity> implements Unbinder {
  protected T target;

  private View viewIvMingxiBack;

  public MoneyDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.listview = finder.findRequiredViewAsType(source, R.id.lv_detial_listView, "field 'listview'", XListView.class);
    // The back icon is fetched once as a plain View and serves both the field, after a checked
    // cast, and the click listener.
    view = finder.findRequiredView(source, R.id.iv_mingxi_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_mingxi_back, "field 'iv_back'", ImageView.class);
    viewIvMingxiBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.iv_back = null;

    // The listener captures the activity, so it is removed here to keep the view from holding it
    // after unbind.
    viewIvMingxiBack.setOnClickListener(null);
    viewIvMingxiBack = null;

    this.target = null;
  }
}
