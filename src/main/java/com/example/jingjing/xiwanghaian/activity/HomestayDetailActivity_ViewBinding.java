/*
 * Attaches the views of the homestay detail layout to the fields of a HomestayDetailActivity and
 * detaches them again. The constructor asks the Finder to find each view id inside source, check
 * it against the field's type and assign it. findRequiredViewAsType throws when a view is missing
 * or has another type, and the quoted field text names the field in that error. unbind sets the
 * same fields back to null and drops the target, so a second unbind throws. The ids and types here
 * must match the layout, and the field names must match the activity.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.MoneyView;
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;

public class HomestayDetailActivity_ViewBinding<T extends HomestayDetailActivity> implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and null means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * source is what the Finder searches for the ids, for example the activity itself or a root
   * view.
   */
  public HomestayDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Field names do not follow the ids here: iv_back reads iv_homestay_back rather than the
    // shared iv_back id, and tv_title reads tv_homestay_detial_title.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_homestay_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_homestay_detial_title, "field 'tv_title'", TextView.class);
    // The layout element must be a MoneyView, or the type check in findRequiredViewAsType throws.
    target.tv_rentMoney = finder.findRequiredViewAsType(source, R.id.tv_homestay_rentMoney, "field 'tv_rentMoney'", MoneyView.class);
    target.tv_rentstart = finder.findRequiredViewAsType(source, R.id.tv_homestay_rentstart, "field 'tv_rentstart'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_homestay_address, "field 'tv_address'", TextView.class);
    target.tv_feature = finder.findRequiredViewAsType(source, R.id.tv_homestay_feature, "field 'tv_feature'", TextView.class);
    target.tv_location = finder.findRequiredViewAsType(source, R.id.tv_homestay_location, "field 'tv_location'", TextView.class);
    target.tv_transportation = finder.findRequiredViewAsType(source, R.id.tv_homestay_transporta, "field 'tv_transportation'", TextView.class);
    target.tv_contact = finder.findRequiredViewAsType(source, R.id.tv_homestay_contact, "field 'tv_contact'", TextView.class);
    target.tv_mobile = finder.findRequiredViewAsType(source, R.id.tv_homestay_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_wechat = finder.findRequiredViewAsType(source, R.id.tv_homestay_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_email = finder.findRequiredViewAsType(source, R.id.tv_homestay_email, "field 'tv_email'", TextView.class);
    // Uses the support-library ViewPager, so the layout must declare that class and not another
    // pager.
    target.viewpager = finder.findRequiredViewAsType(source, R.id.homestay_viewpager, "field 'viewpager'", ViewPager.class);
    target.icon_Layout = finder.findRequiredViewAsType(source, R.id.icon_layout, "field 'icon_Layout'", LinearLayout.class);
    target.iv_userLogo = finder.findRequiredViewAsType(source, R.id.iv_homestay_userLogo, "field 'iv_userLogo'", ImageView.class);
    target.tv_nickName = finder.findRequiredViewAsType(source, R.id.tv_homestay_nickName, "field 'tv_nickName'", TextView.class);
    // This group of ids mixes the class_homestay and house prefixes, such as
    // tv_class_homestay_message and tv_house_rentInfo. Renaming any of them in the layout needs
    // the same change here.
    target.tv_message = finder.findRequiredViewAsType(source, R.id.tv_class_homestay_message, "field 'tv_message'", TextView.class);
    target.tv_rentInfo = finder.findRequiredViewAsType(source, R.id.tv_house_rentInfo, "field 'tv_rentInfo'", TextView.class);
    target.rl_message = finder.findRequiredViewAsType(source, R.id.rl_house_message, "field 'rl_message'", RelativeLayout.class);
    target.tv_call = finder.findRequiredViewAsType(source, R.id.tv_house_call, "field 'tv_call'", TextView.class);
    target.et_comment = finder.findRequiredViewAsType(source, R.id.et_house_comment, "field 'et_comment'", EditText.class);
    target.btn_send = finder.findRequiredViewAsType(source, R.id.btn_house_send, "field 'btn_send'", Button.class);
    target.ll_comment = finder.findRequiredViewAsType(source, R.id.ll_house_comment, "field 'll_comment'", LinearLayout.class);
    // Must be a MyListView in the layout; a plain ListView fails the type check.
    target.listview = finder.findRequiredViewAsType(source, R.id.listView_HomestayDetail, "field 'listview'", MyListView.class);
    target.tv_commentNum = finder.findRequiredViewAsType(source, R.id.tv_homestay_commentNum, "field 'tv_commentNum'", TextView.class);
    target.tv_school = finder.findRequiredViewAsType(source, R.id.tv_homestay_school, "field 'tv_school'", TextView.class);
    target.ll_facilityGroup = finder.findRequiredViewAsType(source, R.id.ll_homestay_facility, "field 'll_facilityGroup'", LinearLayout.class);
    target.tv_more = finder.findRequiredViewAsType(source, R.id.tv_homestay_more, "field 'tv_more'", TextView.class);
    target.iv_share = finder.findRequiredViewAsType(source, R.id.homestay_detial_share, "field 'iv_share'", ImageView.class);
    target.rlHomestayDetialTitle = finder.findRequiredViewAsType(source, R.id.rl_homestay_detial_title, "field 'rlHomestayDetialTitle'", RelativeLayout.class);
    target.rl_dormitoryUserInfo = finder.findRequiredViewAsType(source, R.id.rl_dormitory_userInfo, "field 'rl_dormitoryUserInfo'", RelativeLayout.class);
    // A different view from tv_title: tv_title uses tv_homestay_detial_title and this one uses
    // tv_homestay_title.
    target.tv_homestayTitle = finder.findRequiredViewAsType(source, R.id.tv_homestay_title, "field 'tv_homestayTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is checked so the guard and the clearing below act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is set back to null so the activity holds no views after unbind; code that
    // reads them afterwards gets null.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_rentMoney = null;
    target.tv_rentstart = null;
    target.tv_address = null;
    target.tv_feature = null;
    target.tv_location = null;
    target.tv_transportation = null;
    target.tv_contact = null;
    target.tv_mobile = null;
    target.tv_wechat = null;
    target.tv_email = null;
    target.viewpager = null;
    target.icon_Layout = null;
    target.iv_userLogo = null;
    target.tv_nickName = null;
    target.tv_message = null;
    target.tv_rentInfo = null;
    target.rl_message = null;
    target.tv_call = null;
    target.et_comment = null;
    target.btn_send = null;
    target.ll_comment = null;
    target.listview = null;
    target.tv_commentNum = null;
    target.tv_school = null;
    target.ll_facilityGroup = null;
    target.tv_more = null;
    target.iv_share = null;
    target.rlHomestayDetialTitle = null;
    target.rl_dormitoryUserInfo = null;
    target.tv_homestayTitle = null;

    // Clearing target makes any later unbind call hit the guard above.
    this.target = null;
  }
}
