/*
 * Binds the title, list and confirm views of a PeopleNumActivity and routes confirm clicks to its
 * click method; unbind clears the fields and detaches that listener.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class PeopleNumActivity_ViewBinding<T extends PeopleNumActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the listener after target.tv_next has been nulled.
   */
  private View tvNextView;

  public PeopleNumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.list_item_msg, "field 'listview'", ListView.class);
    View view;
    // One lookup serves both the field and the click binding; the view is then cast to TextView.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores rapid repeat clicks, so quick double taps do not call click
    // twice.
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

    target.tv_title = null;
    target.listview = null;
    target.tv_next = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
