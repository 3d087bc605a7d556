/*
 * Looks up each required view by id in the source and assigns it to the matching field of an
 * AddressActivity. On unbind it sets those fields to null, so the activity stops holding the
 * views. The binding keeps its target until unbind, and a second unbind throws because the target
 * is already null.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

/**
 * Generic over AddressActivity subclasses; it assigns the activity's package-private fields
 * directly, which is why it sits in the same package.
 */
public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or has the wrong type,
   * so every field is non-null once this constructor returns.
   */
  public AddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_address_next, "field 'btn_next'", Button.class);
    target.tv_addr = finder.findRequiredViewAsType(source, R.id.tv_house_addr, "field 'tv_addr'", TextView.class);
    target.rl_addr = finder.findRequiredViewAsType(source, R.id.rl_house_addr, "field 'rl_addr'", RelativeLayout.class);
    target.rl_houseType = finder.findRequiredViewAsType(source, R.id.rl_house_type, "field 'rl_houseType'", RelativeLayout.class);
    target.et_address = finder.findRequiredViewAsType(source, R.id.et_house_address, "field 'et_address'", EditText.class);
    target.rg_rentType = finder.findRequiredViewAsType(source, R.id.rg_house_rentType, "field 'rg_rentType'", RadioGroup.class);
    target.rg_houseType = finder.findRequiredViewAsType(source, R.id.rg_house_houseType, "field 'rg_houseType'", RadioGroup.class);
    target.spinner = finder.findRequiredViewAsType(source, R.id.spinner_house, "field 'spinner'", Spinner.class);
    target.et_price = finder.findRequiredViewAsType(source, R.id.et_house_price, "field 'et_price'", EditText.class);
    target.tv_currentDate = finder.findRequiredViewAsType(source, R.id.tv_house_currentDate, "field 'tv_currentDate'", TextView.class);
    target.rl_selectDate = finder.findRequiredViewAsType(source, R.id.rl_house_selectDate, "field 'rl_selectDate'", RelativeLayout.class);
    target.et_school = finder.findRequiredViewAsType(source, R.id.et_house_school, "field 'et_school'", EditText.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; BaseActivity.onDestroy calls unbind on the Unbinder it
    // stored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.btn_next = null;
    target.tv_addr = null;
    target.rl_addr = null;
    target.rl_houseType = null;
    target.et_address = null;
    target.rg_rentType = null;
    target.rg_houseType = null;
    target.spinner = null;
    target.et_price = null;
    target.tv_currentDate = null;
    target.rl_selectDate = null;
    target.et_school = null;
    target.tv_type = null;

    // Clearing target makes the guard above reject any later call.
    this.target = null;
  }
}
