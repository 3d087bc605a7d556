/*
 * Binds the detail screen's views onto a CommodityTableDetialActivity and clears them again. The
 * constructor fills each view field on the target from the layout ids and keeps the target.
 * unbind() sets the same fields back to null and drops the target, so it can only be called once.
 * Any field added to one method must also be added to the other, or a view reference outlives the
 * binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;

public class CommodityTableDetialActivity_ViewBinding<T extends CommodityTableDetialActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are bound; it is non-null from construction until unbind()
   * clears it, and that null is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Runs once, when the views can be found from source; for an activity that is normally just
   * after its content view is set, and any field read before then is still null.
   */
  public CommodityTableDetialActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view is
    // not the given class, and the quoted field name goes into that error; each binding below
    // fails the same way, so a layout without one of these ids cannot be bound at all.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_store_back, "field 'iv_back'", ImageView.class);
    target.tvStoreTitle = finder.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", TextView.class);
    target.iv_more = finder.findRequiredViewAsType(source, R.id.iv_store_more, "field 'iv_more'", ImageView.class);
    target.store_share = finder.findRequiredViewAsType(source, R.id.store_detial_share, "field 'store_share'", ImageView.class);
    target.iv_headview = finder.findRequiredViewAsType(source, R.id.iv_store_headview, "field 'iv_headview'", ImageView.class);
    target.tv_nickName = finder.findRequiredViewAsType(source, R.id.tv_store_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_leaveTime = finder.findRequiredViewAsType(source, R.id.tv_store_leaveTime, "field 'tv_leaveTime'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_store_price, "field 'tv_price'", TextView.class);
    target.rl_storeInfo = finder.findRequiredViewAsType(source, R.id.rl_store_info, "field 'rl_storeInfo'", RelativeLayout.class);
    target.tv_storeDes = finder.findRequiredViewAsType(source, R.id.tv_store_des, "field 'tv_storeDes'", TextView.class);
    target.tv_storeMessage = finder.findRequiredViewAsType(source, R.id.tv_store_message, "field 'tv_storeMessage'", TextView.class);
    target.et_soreComment = finder.findRequiredViewAsType(source, R.id.et_store_comment, "field 'et_soreComment'", EditText.class);
    target.btn_storeSend = finder.findRequiredViewAsType(source, R.id.btn_store_send, "field 'btn_storeSend'", Button.class);
    target.tv_storeContact = finder.findRequiredViewAsType(source, R.id.tv_store_contact, "field 'tv_storeContact'", TextView.class);
    target.tv_storeMobile = finder.findRequiredViewAsType(source, R.id.tv_store_mobile, "field 'tv_storeMobile'", TextView.class);
    target.tv_storeWechat = finder.findRequiredViewAsType(source, R.id.tv_store_wechat, "field 'tv_storeWechat'", TextView.class);
    target.tv_storeEmail = finder.findRequiredViewAsType(source, R.id.tv_store_email, "field 'tv_storeEmail'", TextView.class);
    target.ll_storeComment = finder.findRequiredViewAsType(source, R.id.ll_store_comment, "field 'll_storeComment'", LinearLayout.class);
    target.ll_imageGroup = finder.findRequiredViewAsType(source, R.id.ll_store_imageGroup, "field 'll_imageGroup'", LinearLayout.class);
    target.ll_storeMessage = finder.findRequiredViewAsType(source, R.id.ll_store_message, "field 'll_storeMessage'", LinearLayout.class);
    target.tv_storeCall = finder.findRequiredViewAsType(source, R.id.tv_store_call, "field 'tv_storeCall'", TextView.class);
    target.rl_storeMessage = finder.findRequiredViewAsType(source, R.id.rl_store_message, "field 'rl_storeMessage'", RelativeLayout.class);
    // The list is bound as the project's own MyListView, so the layout must declare that class at
    // this id, not a plain ListView, or the type check fails.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView_CommodityDetail, "field 'listView'", MyListView.class);
    target.gv_imageGroup = finder.findRequiredViewAsType(source, R.id.gv_imageGroup, "field 'gv_imageGroup'", GridView.class);
    target.rlStoreTitle = finder.findRequiredViewAsType(source, R.id.rl_store_title, "field 'rlStoreTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below all act on the same
    // reference.
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tvStoreTitle = null;
    target.iv_more = null;
    target.store_share = null;
    target.iv_headview = null;
    target.tv_nickName = null;
    target.tv_leaveTime = null;
    target.tv_price = null;
    target.rl_storeInfo = null;
    target.tv_storeDes = null;
    target.tv_storeMessage = null;
    target.et_soreComment = null;
    target.btn_storeSend = null;
    target.tv_storeContact = null;
    target.tv_storeMobile = null;
    target.tv_storeWechat = null;
    target.tv_storeEmail = null;
    target.ll_storeComment = null;
    target.ll_imageGroup = null;
    target.ll_storeMessage = null;
    target.tv_storeCall = null;
    target.rl_storeMessage = null;
    target.listView = null;
    target.gv_imageGroup = null;
    target.rlStoreTitle = null;

    // Cleared last, after every view field, so that a later unbind() call is caught by the check
    // above.
    this.target = null;
  }
}
