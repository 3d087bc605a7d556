/*
 * Binds a FangAnActivity's views. The constructor looks up each required view by id in source and
 * stores it in the matching target field. For the back icon and the submit button, it also
 * installs a click listener that calls target.click. unbind nulls those fields, detaches both
 * listeners and drops the target, so it may run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class FangAnActivity_ViewBinding<T extends FangAnActivity> implements Unbinder {
  protected T target;

  /**
   * The two views given click listeners are kept so that unbind can detach them.
   */
  private View view2131689779;

  private View view2131689791;

  public FangAnActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not found in source; the
    // same view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.iv_fangAn_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_fangAn_back, "field 'iv_back'", ImageView.class);
    view2131689779 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, then forwards the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_scheme_name, "field 'et_name'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_scheme_phone, "field 'et_phone'", EditText.class);
    target.et_country = finder.findRequiredViewAsType(source, R.id.et_scheme_country, "field 'et_country'", EditText.class);
    target.et_education = finder.findRequiredViewAsType(source, R.id.et_scheme_education, "field 'et_education'", EditText.class);
    target.et_major = finder.findRequiredViewAsType(source, R.id.et_scheme_major, "field 'et_major'", EditText.class);
    target.et_score = finder.findRequiredViewAsType(source, R.id.et_scheme_score, "field 'et_score'", EditText.class);
    target.et_gpa = finder.findRequiredViewAsType(source, R.id.et_scheme_gpa, "field 'et_gpa'", EditText.class);
    target.et_region = finder.findRequiredViewAsType(source, R.id.et_scheme_region, "field 'et_region'", EditText.class);
    target.et_study = finder.findRequiredViewAsType(source, R.id.et_scheme_study, "field 'et_study'", EditText.class);
    target.et_xueli = finder.findRequiredViewAsType(source, R.id.et_scheme_xueli, "field 'et_xueli'", EditText.class);
    target.et_academy = finder.findRequiredViewAsType(source, R.id.et_scheme_academy, "field 'et_academy'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_scheme, "field 'btn_scheme' and method 'click'");
    target.btn_scheme = finder.castView(view, R.id.btn_scheme, "field 'btn_scheme'", Button.class);
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layoutRootFanan = finder.findRequiredViewAsType(source, R.id.layout_root_fanan, "field 'layoutRootFanan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_country = null;
    target.et_education = null;
    target.et_major = null;
    target.et_score = null;
    target.et_gpa = null;
    target.et_region = null;
    target.et_study = null;
    target.et_xueli = null;
    target.et_academy = null;
    target.btn_scheme = null;
    target.layoutRootFanan = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;

    this.target = null;
  }
}
