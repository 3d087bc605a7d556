/*
 * Binds MajorActicity's list, back icon, title and next text from source. Clicks on the back icon
 * and the next text go to target.click with the clicked view. unbind clears the fields, detaches
 * both listeners and throws if repeated. Each lookup is required, so a missing id or wrong view
 * type fails construction.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class MajorActicity_ViewBinding<T extends MajorActicity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvNextView;

  public MajorActicity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looks up the same list_item_msg id that EducationActivity's binding uses for its list.
    target.listview = finder.findRequiredViewAsType(source, R.id.list_item_msg, "field 'listview'", ListView.class);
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
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // Same debounced path as the back icon: both call target.click with the tapped view.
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
    target.tv_title = null;
    target.tv_next = null;

    // Listeners are removed through the saved views because the target fields were nulled just
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
