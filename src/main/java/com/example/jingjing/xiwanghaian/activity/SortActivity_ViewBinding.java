/*
 * Binds SortActivity's title, list and confirm views, and routes taps on tv_next to target.click
 * through a debouncing listener. The tv_next view is kept in its own field so unbind can remove
 * that listener. After unbind, the view no longer calls into a released activity.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class SortActivity_ViewBinding<T extends SortActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View tv_nextView;

  public SortActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.list_item_msg, "field 'listview'", ListView.class);
    View view;
    // Looked up once and used twice: cast into the tv_next field and given the click listener.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tv_nextView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been handled, so click runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.listview = null;
    target.tv_next = null;

    // Detaches the listener before dropping the view, so a late tap cannot reach a target that is
    // already released.
    tv_nextView.setOnClickListener(null);
    tv_nextView = null;

    this.target = null;
  }
}
