/*
 * Binds DetailActivity's back icon, web view and share icon to its fields and routes back-icon
 * clicks to the activity's no-argument click(). The back icon is kept in a field so unbind can
 * remove its listener. unbind nulls every field, and a second call throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  private View view2131689759;

  public DetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_detail_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_detail_back, "field 'iv_back'", ImageView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's click takes no view, so the clicked view is not passed on.
        target.click();
      }
    });
    target.webView = finder.findRequiredViewAsType(source, R.id.detail_webView, "field 'webView'", WebView.class);
    // No listener is set on the share icon here; the activity attaches its own in initView.
    target.iv_share = finder.findRequiredViewAsType(source, R.id.iv_write_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.webView = null;
    target.iv_share = null;

    // Removing the listener releases the anonymous class that holds target.
    view2131689759.setOnClickListener(null);
    view2131689759 = null;

    this.target = null;
  }
}
