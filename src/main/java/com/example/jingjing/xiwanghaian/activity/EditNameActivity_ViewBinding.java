/*
 * Binds EditNameActivity's back icon, next text, title and nickname input from source. Clicks on
 * both the back icon and the next text go to target.click with the clicked view. unbind nulls the
 * fields, detaches both listeners and throws if called twice. Each lookup is required and fails
 * construction when the id is missing or the type differs.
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

public class EditNameActivity_ViewBinding<T extends EditNameActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvNextView;

  public EditNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debounced, and passes the tapped view through; both buttons share target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_save' and method 'click'");
    // The tv_next id is stored in the tv_save field, so the activity refers to this text as
    // tv_save.
    target.tv_save = finder.castView(view, R.id.tv_next, "field 'tv_save'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_nicheng = finder.findRequiredViewAsType(source, R.id.et_nicheng, "field 'et_nicheng'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_save = null;
    target.tv_title = null;
    target.et_nicheng = null;

    // Listeners are removed through the saved views, since the target fields were already nulled
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
