/*
 * Looks up each required view of LearnDetailActivity by id in the given source and writes it into
 * the matching field. unbind later nulls those fields and drops the target.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class LearnDetailActivity_ViewBinding<T extends LearnDetailActivity> implements Unbinder {
  protected T target;

  public LearnDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the field, when its id is missing or holds another view type, so
    // the layout must contain all five views.
    target.btn_apply = finder.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.learn_webView, "field 'webView'", WebView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_learn_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_learn_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_learn_next, "field 'tv_next'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_apply = null;
    target.webView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;

    this.target = null;
  }
}
