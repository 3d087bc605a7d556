/*
 * Binds CountryActivity's country list and back icon from source, and routes back-icon clicks to
 * target.click(); unbind clears the fields and removes that listener. Lookups are required, so a
 * missing id or wrong view type fails construction.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class CountryActivity_ViewBinding<T extends CountryActivity> implements Unbinder {
  protected T target;

  private View ivCountryBackView;

  public CountryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.listView = finder.findRequiredViewAsType(source, R.id.listView_country, "field 'listView'", ListView.class);
    view = finder.findRequiredView(source, R.id.iv_country_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_country_back, "field 'iv_back'", ImageView.class);
    ivCountryBackView = view;
    // The debouncing listener drops a second click delivered before the first has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.iv_back = null;

    // The view is kept in its own field so the listener can be detached here after target.iv_back
    // is already nulled.
    ivCountryBackView.setOnClickListener(null);
    ivCountryBackView = null;

    this.target = null;
  }
}
