/*
 * Butter Knife binding that fills MineCourseActivity's four view fields from source by id and sets
 * them back to null in unbind.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class MineCourseActivity_ViewBinding<T extends MineCourseActivity> implements Unbinder {
  protected T target;

  public MineCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has a different type.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_course_back, "field 'iv_back'", ImageView.class);
    target.tv_courseUndone = finder.findRequiredViewAsType(source, R.id.tv_course_undone, "field 'tv_courseUndone'", TextView.class);
    target.tv_courseDone = finder.findRequiredViewAsType(source, R.id.tv_course_done, "field 'tv_courseDone'", TextView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.vp_course, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_courseUndone = null;
    target.tv_courseDone = null;
    target.viewpager = null;

    this.target = null;
  }
}
