/*
 * Attaches the nine views of the homestay search form to the fields of a HomestaySearchActivity
 * and clears them on unbind. Each lookup goes through findRequiredViewAsType, which throws and
 * names the field if the id is missing or the view has another type. unbind nulls the same fields
 * and the target, so calling it twice throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class HomestaySearchActivity_ViewBinding<T extends HomestaySearchActivity> implements Unbinder {
  protected T target;

  public HomestaySearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_homestay_area, "field 'tv_area'", TextView.class);
    target.btn_search = finder.findRequiredViewAsType(source, R.id.btn_homestay_search, "field 'btn_search'", Button.class);
    // The price-start id is spelled et_Homestay_priceStart with a capital H, unlike its
    // neighbours, and must match the layout exactly.
    target.et_priceStart = finder.findRequiredViewAsType(source, R.id.et_Homestay_priceStart, "field 'et_priceStart'", EditText.class);
    target.et_priceEnd = finder.findRequiredViewAsType(source, R.id.et_homestay_priceEnd, "field 'et_priceEnd'", EditText.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_school = finder.findRequiredViewAsType(source, R.id.et_homestay_school, "field 'et_school'", EditText.class);
    target.rl_country = finder.findRequiredViewAsType(source, R.id.rl_homestay_country, "field 'rl_country'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_area = null;
    target.btn_search = null;
    target.et_priceStart = null;
    target.et_priceEnd = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.et_school = null;
    target.rl_country = null;

    // With target cleared, a second unbind hits the guard above.
    this.target = null;
  }
}
