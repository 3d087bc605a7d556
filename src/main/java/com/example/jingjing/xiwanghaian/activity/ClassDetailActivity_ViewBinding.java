/*
 * Binds the class detail screen's views to the fields of a ClassDetailActivity and clears them
 * again, using ButterKnife's Finder to look up each view by resource id. The constructor fills
 * every field in turn. Four of the views (apply, cancel-apply, group chat and back) also get a
 * click listener that forwards to the activity's single click(View) method. unbind() reverses all
 * of this and may run only once per binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  /**
   * Held until unbind(), which sets it to null; that null is what makes a second unbind() fail.
   */
  protected T target;

  /**
   * The four clickable views are kept here as well as in the target's fields, so unbind() can
   * detach their listeners after the target's fields have already been nulled.
   */
  private View viewTvApply;

  private View viewTvApplyCancel;

  private View viewTvGroupChat;

  private View viewIvBack;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids stops binding with an
   * exception instead of leaving a field null.
   */
  public ClassDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.class_toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_class = finder.findRequiredViewAsType(source, R.id.iv_class, "field 'iv_class'", ImageView.class);
    target.iv_userLogo = finder.findRequiredViewAsType(source, R.id.iv_class_userLogo, "field 'iv_userLogo'", ImageView.class);
    target.tv_nickName = finder.findRequiredViewAsType(source, R.id.tv_class_nickName, "field 'tv_nickName'", TextView.class);
    target.rlTitleBack = finder.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.llClass = finder.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.tv_entryFee = finder.findRequiredViewAsType(source, R.id.tv_entryFee, "field 'tv_entryFee'", TextView.class);
    target.tv_maxNum = finder.findRequiredViewAsType(source, R.id.tv_maxNum, "field 'tv_maxNum'", TextView.class);
    target.tv_duration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_detialTitle = finder.findRequiredViewAsType(source, R.id.tv_detial_title, "field 'tv_detialTitle'", TextView.class);
    // The clickable views are found and cast in two steps because the same View is needed three
    // times: for the typed field, for the saved reference and for the listener.
    view = finder.findRequiredView(source, R.id.tv_class_apply, "field 'tv_apply' and method 'click'");
    target.tv_apply = finder.castView(view, R.id.tv_class_apply, "field 'tv_apply'", TextView.class);
    viewTvApply = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been handled, so a fast double tap on apply sends only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.click, so the activity must tell the views apart
        // by their id.
        target.click(p0);
      }
    });
    target.listview = finder.findRequiredViewAsType(source, R.id.lv_applyNaum, "field 'listview'", MyListView.class);
    target.tv_message = finder.findRequiredViewAsType(source, R.id.tv_class_detial_message, "field 'tv_message'", TextView.class);
    target.tv_applyNum = finder.findRequiredViewAsType(source, R.id.tv_applyNum, "field 'tv_applyNum'", TextView.class);
    target.tv_startTime = finder.findRequiredViewAsType(source, R.id.tv_class_startTime, "field 'tv_startTime'", TextView.class);
    target.ll_applySuccess = finder.findRequiredViewAsType(source, R.id.ll_apply_success, "field 'll_applySuccess'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_class_apply_cancel, "field 'tv_classApplyCancel' and method 'click'");
    target.tv_classApplyCancel = finder.castView(view, R.id.tv_class_apply_cancel, "field 'tv_classApplyCancel'", TextView.class);
    viewTvApplyCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_group_chat, "field 'tv_classGroupChat' and method 'click'");
    target.tv_classGroupChat = finder.castView(view, R.id.tv_class_group_chat, "field 'tv_classGroupChat'", TextView.class);
    viewTvGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_classLabel = finder.findRequiredViewAsType(source, R.id.tv_class_label, "field 'tv_classLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_class_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_class_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(); the target is read into a local first because this.target
    // is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after they are no longer in use.
    target.toolbar = null;
    target.iv_class = null;
    target.iv_userLogo = null;
    target.tv_nickName = null;
    target.rlTitleBack = null;
    target.appBarLayout = null;
    target.llClass = null;
    target.tv_entryFee = null;
    target.tv_maxNum = null;
    target.tv_duration = null;
    target.tv_description = null;
    target.tv_detialTitle = null;
    target.tv_apply = null;
    target.listview = null;
    target.tv_message = null;
    target.tv_applyNum = null;
    target.tv_startTime = null;
    target.ll_applySuccess = null;
    target.tv_classApplyCancel = null;
    target.tv_classGroupChat = null;
    target.tv_classLabel = null;
    target.iv_back = null;

    // Clearing each listener breaks the link from the view back to the target that the anonymous
    // listener holds.
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewTvApplyCancel.setOnClickListener(null);
    viewTvApplyCancel = null;
    viewTvGroupChat.setOnClickListener(null);
    viewTvGroupChat = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // This is cleared last so that the guard at the top only trips on a later call.
    this.target = null;
  }
}
