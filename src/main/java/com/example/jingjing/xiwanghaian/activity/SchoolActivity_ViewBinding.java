/*
 * Binds the school screen's back icon, title, text field, confirm text and tips text into the
 * activity's fields. It wires both the back icon and the confirm text to the activity's click
 * method through debouncing listeners. The two clickable views are kept here so that unbind can
 * drop their listeners after it nulls the activity's fields. Every lookup is required, so a
 * missing id or a wrong view type throws while binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class SchoolActivity_ViewBinding<T extends SchoolActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvNextView;

  public SchoolActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The activity's et_school field is filled from the view with id et_nicheng, so renaming
    // either one must keep this pairing.
    target.et_school = finder.findRequiredViewAsType(source, R.id.et_nicheng, "field 'et_school'", EditText.class);
    // The tv_sure field comes from the view with id tv_next. That view also gets a click listener,
    // so click receives either the back icon or this view.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_sure' and method 'click'");
    target.tv_sure = finder.castView(view, R.id.tv_next, "field 'tv_sure'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.et_school = null;
    target.tv_sure = null;
    target.tv_tips = null;

    // Both listeners capture the activity. Removing them keeps the views from holding it once
    // unbind is done.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
