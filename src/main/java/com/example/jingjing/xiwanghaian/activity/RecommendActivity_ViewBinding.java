/*
 * Fills RecommendActivity's @BindView fields and later clears them. The constructor looks up each
 * view id in the source through Finder, requiring that the view exists and has the stated type,
 * and assigns it to the matching package-visible field of the target. unbind nulls those same
 * fields and drops the target reference, so it can run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  public RecommendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only in the error that findRequiredViewAsType raises when the
    // view is missing or has another type.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_recommendContend = finder.findRequiredViewAsType(source, R.id.tv_recommend_contend, "field 'tv_recommendContend'", TextView.class);
    target.btn_recommend = finder.findRequiredViewAsType(source, R.id.btn_recommend, "field 'btn_recommend'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.tv_recommendContend = null;
    target.btn_recommend = null;

    // Clearing target marks the binding as spent for the check above.
    this.target = null;
  }
}
