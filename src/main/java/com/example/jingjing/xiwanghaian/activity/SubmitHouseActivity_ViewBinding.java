/*
 * Looks up every view that SubmitHouseActivity reads through its annotated fields, stores each in
 * that field, and clears the same fields on unbind. findRequiredViewAsType looks each id up in
 * source and casts it to the given type, and the quoted text names the field in ButterKnife's
 * error messages.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class SubmitHouseActivity_ViewBinding<T extends SubmitHouseActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so source must already contain all nine ids when this runs.
   */
  public SubmitHouseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_house_next, "field 'btn_next'", Button.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView_house, "field 'recyclerView'", RecyclerView.class);
    target.et_title = finder.findRequiredViewAsType(source, R.id.et_house_title, "field 'et_title'", EditText.class);
    target.et_feature = finder.findRequiredViewAsType(source, R.id.et_house_feature, "field 'et_feature'", EditText.class);
    target.et_location = finder.findRequiredViewAsType(source, R.id.et_house_location, "field 'et_location'", EditText.class);
    target.et_transportation = finder.findRequiredViewAsType(source, R.id.et_house_transportation, "field 'et_transportation'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views after unbind.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.btn_next = null;
    target.recyclerView = null;
    target.et_title = null;
    target.et_feature = null;
    target.et_location = null;
    target.et_transportation = null;

    this.target = null;
  }
}
