/*
 * Binds IssueActivity's six view fields and wires the four views named in its @OnClick list to
 * click(View). For each clickable view the constructor finds it by id, casts it into the matching
 * field, and keeps the View in a private field. It then installs a DebouncingOnClickListener that
 * forwards the click to target.click. unbind clears the fields, removes each stored listener and
 * drops the references, so the views no longer reach the activity.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class IssueActivity_ViewBinding<T extends IssueActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields exist so unbind can detach the listeners; each holds the view found for one
   * clickable id.
   */
  private View view2131689817;

  private View view2131689932;

  private View view2131689934;

  private View view2131689936;

  /**
   * target is final so the anonymous listeners can capture it; they call click on the activity
   * passed in here.
   */
  public IssueActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131689817 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_title and tv_next have no click method, so each is looked up and cast in a single call.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_open_class, "field 'rl_class' and method 'click'");
    target.rl_class = finder.castView(view, R.id.rl_open_class, "field 'rl_class'", RelativeLayout.class);
    view2131689932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_issue_commodity, "field 'rl_issueCommodity' and method 'click'");
    target.rl_issueCommodity = finder.castView(view, R.id.rl_issue_commodity, "field 'rl_issueCommodity'", RelativeLayout.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_renting, "field 'rl_renting' and method 'click'");
    target.rl_renting = finder.castView(view, R.id.rl_renting, "field 'rl_renting'", RelativeLayout.class);
    view2131689936 = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.rl_class = null;
    target.rl_issueCommodity = null;
    target.rl_renting = null;

    // Removing the listeners matters because each one captures target; leaving them in place would
    // keep the activity referenced from its views.
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689932.setOnClickListener(null);
    view2131689932 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131689936.setOnClickListener(null);
    view2131689936 = null;

    this.target = null;
  }
}
