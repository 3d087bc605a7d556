/*
 * Binds the report activity's back icon and list, and sends taps on both the back icon and the
 * report button to the activity's single click method. The report button gets no field on the
 * activity. Only its view is kept here, along with the back icon's, so that unbind can remove both
 * click listeners.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  private View viewIvReportBack;

  private View viewBtnReport;

  public ReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_report_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_report_back, "field 'iv_back'", ImageView.class);
    viewIvReportBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.listview = finder.findRequiredViewAsType(source, R.id.listView_report, "field 'listview'", ListView.class);
    // Both listeners call the same click method and pass the tapped view in as its argument.
    view = finder.findRequiredView(source, R.id.btn_report, "method 'click'");
    viewBtnReport = view;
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

    target.iv_back = null;
    target.listview = null;

    // Each listener holds the activity, so detaching them stops the views from keeping it
    // reachable after unbind.
    viewIvReportBack.setOnClickListener(null);
    viewIvReportBack = null;
    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;

    this.target = null;
  }
}
