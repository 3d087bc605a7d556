/*
 * Looks up every view a TimeActivity needs in source, stores each in the activity's field, and
 * routes clicks on the back and confirm views to its click method. It keeps the two clickable
 * views so unbind can detach their listeners. It also clears its target on unbind, so a second
 * unbind fails.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.StringScrollPicker;
import com.example.jingjing.xiwanghaian.R;

public class TimeActivity_ViewBinding<T extends TimeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View tvNextView;

  private View ivBackView;

  public TimeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // string names the field in that error.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.picker_Month = finder.findRequiredViewAsType(source, R.id.picker_month, "field 'picker_Month'", StringScrollPicker.class);
    target.picker_Day = finder.findRequiredViewAsType(source, R.id.picker_day, "field 'picker_Day'", StringScrollPicker.class);
    target.picker_startHour = finder.findRequiredViewAsType(source, R.id.picker_start_hour, "field 'picker_startHour'", StringScrollPicker.class);
    target.picker_startMinute = finder.findRequiredViewAsType(source, R.id.picker_start_minute, "field 'picker_startMinute'", StringScrollPicker.class);
    target.picker_endHour = finder.findRequiredViewAsType(source, R.id.picker_end_hour, "field 'picker_endHour'", StringScrollPicker.class);
    target.picker_endMinute = finder.findRequiredViewAsType(source, R.id.picker_end_minute, "field 'picker_endMinute'", StringScrollPicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_next = null;
    target.iv_back = null;
    target.picker_Month = null;
    target.picker_Day = null;
    target.picker_startHour = null;
    target.picker_startMinute = null;
    target.picker_endHour = null;
    target.picker_endMinute = null;

    // Removing the listeners lets these views drop their references to this binding and, through
    // it, to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
