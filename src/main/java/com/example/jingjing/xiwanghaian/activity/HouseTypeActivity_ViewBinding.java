/*
 * Assigns the fifteen views of HouseTypeActivity's layout to its fields, and clears them again in
 * unbind. The constructor looks up each id in source through Finder, casts the view to the field's
 * type, and stores it straight into the target's fields, so those fields must stay visible within
 * the package. No click listeners are set here, so taps on the minus and plus icons do not reach
 * click(View) through this binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class HouseTypeActivity_ViewBinding<T extends HouseTypeActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public HouseTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from source or the view has a different type.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.iv_bedroomDeleta = finder.findRequiredViewAsType(source, R.id.iv_bedroom_deleta, "field 'iv_bedroomDeleta'", ImageView.class);
    target.tv_bedroomNum = finder.findRequiredViewAsType(source, R.id.tv_bedroom_num, "field 'tv_bedroomNum'", TextView.class);
    target.iv_bedroomAdd = finder.findRequiredViewAsType(source, R.id.iv_bedroom_add, "field 'iv_bedroomAdd'", ImageView.class);
    target.iv_livingDeleta = finder.findRequiredViewAsType(source, R.id.iv_living_deleta, "field 'iv_livingDeleta'", ImageView.class);
    target.tv_livingNum = finder.findRequiredViewAsType(source, R.id.tv_living_num, "field 'tv_livingNum'", TextView.class);
    target.iv_livingAdd = finder.findRequiredViewAsType(source, R.id.iv_living_add, "field 'iv_livingAdd'", ImageView.class);
    target.iv_bathroomDeleta = finder.findRequiredViewAsType(source, R.id.iv_bathroom_deleta, "field 'iv_bathroomDeleta'", ImageView.class);
    target.tv_bathroomNum = finder.findRequiredViewAsType(source, R.id.tv_bathroom_num, "field 'tv_bathroomNum'", TextView.class);
    target.iv_bathroomAdd = finder.findRequiredViewAsType(source, R.id.iv_bathroom_add, "field 'iv_bathroomAdd'", ImageView.class);
    target.iv_parkingDeleta = finder.findRequiredViewAsType(source, R.id.iv_parking_deleta, "field 'iv_parkingDeleta'", ImageView.class);
    target.tv_parkingNum = finder.findRequiredViewAsType(source, R.id.tv_parking_num, "field 'tv_parkingNum'", TextView.class);
    target.iv_parkingAdd = finder.findRequiredViewAsType(source, R.id.iv_parking_add, "field 'iv_parkingAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.iv_bedroomDeleta = null;
    target.tv_bedroomNum = null;
    target.iv_bedroomAdd = null;
    target.iv_livingDeleta = null;
    target.tv_livingNum = null;
    target.iv_livingAdd = null;
    target.iv_bathroomDeleta = null;
    target.tv_bathroomNum = null;
    target.iv_bathroomAdd = null;
    target.iv_parkingDeleta = null;
    target.tv_parkingNum = null;
    target.iv_parkingAdd = null;

    this.target = null;
  }
}
