/*
 * Looks up each annotated view of a PersonalInfoActivity by id in the given source, assigns it to
 * the matching field, and clears all of them on unbind. findRequiredViewAsType throws an error
 * naming the field when an id is missing or has the wrong type, so a layout mismatch fails at bind
 * time instead of surfacing later as a null view.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to tell that the bindings are already cleared.
   */
  protected T target;

  public PersonalInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_nicheng = finder.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    // Here the field name and the id differ (rl_sex is bound to person_info_sex), as with tv_time,
    // which is bound to tv_adroad_time.
    target.rl_sex = finder.findRequiredViewAsType(source, R.id.person_info_sex, "field 'rl_sex'", RelativeLayout.class);
    target.tv_edu = finder.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.tv_major = finder.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_adroad_time, "field 'tv_time'", TextView.class);
    target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_school = finder.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.iv_roundview = finder.findRequiredViewAsType(source, R.id.iv_headview, "field 'iv_roundview'", RoundedImageView.class);
    target.ll_personalInfo = finder.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'll_personalInfo'", LinearLayout.class);
    target.tv_abroadCountry = finder.findRequiredViewAsType(source, R.id.tv_abroadCountry, "field 'tv_abroadCountry'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_next = null;
    target.tv_nicheng = null;
    target.rl_sex = null;
    target.tv_edu = null;
    target.tv_major = null;
    target.tv_time = null;
    target.tv_sex = null;
    target.tv_school = null;
    target.iv_roundview = null;
    target.ll_personalInfo = null;
    target.tv_abroadCountry = null;
    target.tv_area = null;

    // Dropping the reference lets the activity be released and marks this binding as cleared.
    this.target = null;
  }
}
