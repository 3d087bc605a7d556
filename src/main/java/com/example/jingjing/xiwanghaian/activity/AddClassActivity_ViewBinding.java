/*
 * Connects AddClassActivity's @BindView fields and @OnClick method to its layout. The constructor
 * looks up each required view by id and casts it to the field's type. For the four clickable views
 * it installs a DebouncingOnClickListener that forwards to target.click. Those views are kept in
 * fields so unbind can later detach their listeners, null every bound field and drop the target.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

/**
 * T allows a subclass of AddClassActivity to reuse these bindings.
 */
public class AddClassActivity_ViewBinding<T extends AddClassActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131689625;

  private View view2131689614;

  private View view2131689615;

  private View view2131689620;

  /**
   * Each findRequired call gets a description naming the field or method, used in the error
   * ButterKnife raises when the id is absent from source.
   */
  public AddClassActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_title = finder.findRequiredViewAsType(source, R.id.et_class_title, "field 'et_title'", EditText.class);
    target.tv_wordNum = finder.findRequiredViewAsType(source, R.id.tv_class_wordNum, "field 'tv_wordNum'", TextView.class);
    target.et_entryFee = finder.findRequiredViewAsType(source, R.id.et_entryFee, "field 'et_entryFee'", EditText.class);
    target.et_duration = finder.findRequiredViewAsType(source, R.id.et_duration, "field 'et_duration'", EditText.class);
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    View view;
    // The submit button is fetched as a plain View first because it needs both a typed field and a
    // click listener.
    view = finder.findRequiredView(source, R.id.btn_class_submit, "field 'btn_submit' and method 'click'");
    target.btn_submit = finder.castView(view, R.id.btn_class_submit, "field 'btn_submit'", Button.class);
    view2131689625 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to click, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rg_label = finder.findRequiredViewAsType(source, R.id.rg_class_label, "field 'rg_label'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.iv_myquestion_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_myquestion_back, "field 'iv_back'", ImageView.class);
    view2131689614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_maxNum = finder.findRequiredViewAsType(source, R.id.tv_maxNum, "field 'tv_maxNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_add_cover, "field 'iv_addCover' and method 'click'");
    target.iv_addCover = finder.castView(view, R.id.iv_add_cover, "field 'iv_addCover'", ImageView.class);
    view2131689615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_startTime = finder.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    // rl_class_maxNum has no field, only the click binding.
    view = finder.findRequiredView(source, R.id.rl_class_maxNum, "method 'click'");
    view2131689620 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_title = null;
    target.tv_wordNum = null;
    target.et_entryFee = null;
    target.et_duration = null;
    target.et_desc = null;
    target.btn_submit = null;
    target.rg_label = null;
    target.iv_back = null;
    target.tv_maxNum = null;
    target.iv_addCover = null;
    target.tv_startTime = null;

    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;
    view2131689615.setOnClickListener(null);
    view2131689615 = null;
    view2131689620.setOnClickListener(null);
    view2131689620 = null;

    this.target = null;
  }
}
