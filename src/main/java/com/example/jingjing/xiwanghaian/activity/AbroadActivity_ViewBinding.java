/*
 * Binds five view fields of an AbroadActivity and sends clicks on the back icon and the next text
 * to its click method. Those two views are also kept in their own fields, so unbind can detach the
 * listeners as well as clear the target's fields. A second unbind throws, since target is nulled
 * at the end of the first.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.StringScrollPicker;
import com.example.jingjing.xiwanghaian.R;

public class AbroadActivity_ViewBinding<T extends AbroadActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvNextView;

  public AbroadActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click wiring; the description names both uses, so
    // an error for a missing view reports each.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // then passes the tapped view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.picker_year = finder.findRequiredViewAsType(source, R.id.picker_year, "field 'picker_year'", StringScrollPicker.class);
    target.picker_season = finder.findRequiredViewAsType(source, R.id.picker_season, "field 'picker_season'", StringScrollPicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.picker_year = null;
    target.picker_season = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // a target whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
