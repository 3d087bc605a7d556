/*
 * Binds the activity's widget fields to views found in a source through ButterKnife's Finder, and
 * clears them again on unbind. The constructor looks up each id, casts it to the field's widget
 * type and assigns it straight onto the target. unbind nulls every field and then drops the
 * target, so each binding can be cleared only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

/**
 * T is bounded by SubmitCommodityActivity so the binding can assign that activity's view fields
 * directly, without reflection.
 */
public class SubmitCommodityActivity_ViewBinding<T extends SubmitCommodityActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind, where it is set to null; a null value is
   * how a second unbind is detected.
   */
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * so construction either binds every field or fails. The quoted string names the field in that
   * error. Field names need not match id names, as with et_title bound to et_commodity_title.
   */
  public SubmitCommodityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_sort = finder.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.rl_sort = finder.findRequiredViewAsType(source, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_title = finder.findRequiredViewAsType(source, R.id.et_commodity_title, "field 'et_title'", EditText.class);
    target.et_des = finder.findRequiredViewAsType(source, R.id.et_commodity_des, "field 'et_des'", EditText.class);
    target.et_address = finder.findRequiredViewAsType(source, R.id.et_comodity_address, "field 'et_address'", EditText.class);
    target.et_price = finder.findRequiredViewAsType(source, R.id.et_comodity_price, "field 'et_price'", EditText.class);
    target.et_contact = finder.findRequiredViewAsType(source, R.id.et_commodity_contact, "field 'et_contact'", EditText.class);
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_commodity_mobile, "field 'et_mobile'", EditText.class);
    target.et_wechact = finder.findRequiredViewAsType(source, R.id.et_commodity_wechact, "field 'et_wechact'", EditText.class);
    target.et_email = finder.findRequiredViewAsType(source, R.id.et_commodity_email, "field 'et_email'", EditText.class);
    target.btn_submit = finder.findRequiredViewAsType(source, R.id.btn_submit_commodity, "field 'btn_submit'", Button.class);
    target.rl_country = finder.findRequiredViewAsType(source, R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_commodity_area, "field 'tv_area'", TextView.class);
    target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.layoutRootCommoditySubmit = finder.findRequiredViewAsType(source, R.id.layout_root_commodity_submit, "field 'layoutRootCommoditySubmit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    // A repeated unbind fails loudly here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from keeping the inflated view hierarchy reachable
    // after unbinding.
    target.iv_back = null;
    target.tv_sort = null;
    target.rl_sort = null;
    target.tv_title = null;
    target.tv_next = null;
    target.et_title = null;
    target.et_des = null;
    target.et_address = null;
    target.et_price = null;
    target.et_contact = null;
    target.et_mobile = null;
    target.et_wechact = null;
    target.et_email = null;
    target.btn_submit = null;
    target.rl_country = null;
    target.tv_area = null;
    target.spinner = null;
    target.layoutRootCommoditySubmit = null;

    // Clearing the target last arms the already-cleared check for any later unbind call.
    this.target = null;
  }
}
