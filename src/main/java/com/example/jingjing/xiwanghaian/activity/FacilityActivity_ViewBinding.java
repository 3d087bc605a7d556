/*
 * Binds FacilityActivity's back icon, facility button, next text and title by id from source onto
 * the target, without click handling, and unbind nulls them. Lookups are required: a missing id or
 * a view of another class throws from the constructor.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class FacilityActivity_ViewBinding<T extends FacilityActivity> implements Unbinder {
  protected T target;

  public FacilityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_Facility = finder.findRequiredViewAsType(source, R.id.btn_facility, "field 'btn_Facility'", Button.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on repeat: the first unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.btn_Facility = null;
    target.tv_next = null;
    target.tv_title = null;

    this.target = null;
  }
}
