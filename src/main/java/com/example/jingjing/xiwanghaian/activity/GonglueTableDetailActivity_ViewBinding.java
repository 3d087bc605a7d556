/*
 * Looks up each view of the guide detail activity in the given source and stores it in the
 * matching field, failing when a required view is missing or has the wrong type. The back icon,
 * comment count, praise count and send button also get a debouncing click listener that forwards
 * to the activity's onClick. Those four views are kept so unbind can detach their listeners.
 * unbind nulls every bound field and listener and may be called only once per binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.CustomView.MyScrollView;
import com.example.jingjing.xiwanghaian.R;

// Generated code from Butter Knife. Do not modify!
public class GonglueTableDetailActivity_ViewBinding<T extends GonglueTableDetailActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View commentNumView;

  private View praiseNumView;

  private View sendView;

  public GonglueTableDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout; castView
    // then checks that the view is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_gonglueDetial_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_gonglueDetial_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_gonglueDetial_content, "field 'tv_content'", TextView.class);
    target.tv_addTime = finder.findRequiredViewAsType(source, R.id.tv_gonglueDetial_addTime, "field 'tv_addTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_gonglueDetial_commentNum, "field 'tv_commentNum' and method 'onClick'");
    target.tv_commentNum = finder.castView(view, R.id.tv_gonglueDetial_commentNum, "field 'tv_commentNum'", TextView.class);
    commentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gonglueDetial_praiseNum, "field 'tv_praiseNum' and method 'onClick'");
    target.tv_praiseNum = finder.castView(view, R.id.tv_gonglueDetial_praiseNum, "field 'tv_praiseNum'", TextView.class);
    praiseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment = finder.findRequiredViewAsType(source, R.id.et_gongLue_comment, "field 'et_comment'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_gongLue_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = finder.castView(view, R.id.btn_gongLue_send, "field 'btn_send'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_comment = finder.findRequiredViewAsType(source, R.id.ll_gonglue_comment, "field 'll_comment'", LinearLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.lv_gonglue_comment, "field 'listview'", MyListView.class);
    target.imageGroup = finder.findRequiredViewAsType(source, R.id.ll_gonglueDetial_imageGroup, "field 'imageGroup'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_gonglue_scrollView, "field 'scrollView'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_content = null;
    target.tv_addTime = null;
    target.tv_commentNum = null;
    target.tv_praiseNum = null;
    target.et_comment = null;
    target.btn_send = null;
    target.ll_comment = null;
    target.listview = null;
    target.imageGroup = null;
    target.scrollView = null;

    // Removing the listeners stops the kept views from holding on to the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    commentNumView.setOnClickListener(null);
    commentNumView = null;
    praiseNumView.setOnClickListener(null);
    praiseNumView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
