/*
 * Assigns HangjiaActivity's annotated view fields by resource id and clears them again on unbind.
 * The constructor looks up each view in source through the Finder, which requires the view to
 * exist and to have the stated type; the field-name strings only appear in the error message.
 * unbind nulls every field and drops the target, so a second unbind throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class HangjiaActivity_ViewBinding<T extends HangjiaActivity> implements Unbinder {
  protected T target;

  public HangjiaActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_save is bound to the tv_next view, which the activity relabels and uses as its submit
    // button.
    target.tv_save = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.iv_image1 = finder.findRequiredViewAsType(source, R.id.iv_hangjia_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = finder.findRequiredViewAsType(source, R.id.iv_hangjia_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = finder.findRequiredViewAsType(source, R.id.iv_hangjia_image3, "field 'iv_image3'", ImageView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_hang_name, "field 'et_name'", EditText.class);
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_hang_mobile, "field 'et_mobile'", EditText.class);
    target.et_email = finder.findRequiredViewAsType(source, R.id.et_hang_email, "field 'et_email'", EditText.class);
    target.et_country = finder.findRequiredViewAsType(source, R.id.et_hang_country, "field 'et_country'", EditText.class);
    target.et_location = finder.findRequiredViewAsType(source, R.id.et_hang_location, "field 'et_location'", EditText.class);
    target.et_fied = finder.findRequiredViewAsType(source, R.id.et_hang_fied, "field 'et_fied'", EditText.class);
    target.et_remark = finder.findRequiredViewAsType(source, R.id.et_hang_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_email = null;
    target.et_country = null;
    target.et_location = null;
    target.et_fied = null;
    target.et_remark = null;

    // Dropping the reference releases the activity and marks these bindings as cleared.
    this.target = null;
  }
}
