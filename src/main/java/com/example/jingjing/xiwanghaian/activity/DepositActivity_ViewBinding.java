/*
 * Binds a DepositActivity's views to its fields and sends clicks on three of them to the
 * activity's click(View) method. The constructor looks up each required view through the Finder
 * and casts it to the field's type. It also keeps the three clickable views in its own fields so
 * unbind can detach their listeners later. After unbind clears everything and nulls target, a
 * second unbind call throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class DepositActivity_ViewBinding<T extends DepositActivity> implements Unbinder {
  /**
   * Held from the constructor until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The first clickable view is kept here only so unbind can remove its listener.
   */
  private View view2131689745;

  private View view2131689738;

  private View view2131689756;

  public DepositActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Lookup and cast are split for clickable views so the same View object can be stored and
    // given a listener; the description string names the field and method in the error raised when
    // the view is absent.
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'click'");
    target.tv_bind = finder.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    view2131689745 = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same click method with the clicked view, so that method
        // must branch on the view's id.
        target.click(p0);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.rl_suceess = finder.findRequiredViewAsType(source, R.id.rl_suceess, "field 'rl_suceess'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_deposit_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_deposit_back, "field 'iv_back'", ImageView.class);
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_deposit_title, "field 'tv_title'", TextView.class);
    target.rl_beforeBind = finder.findRequiredViewAsType(source, R.id.rl_before_bind, "field 'rl_beforeBind'", RelativeLayout.class);
    target.ll_deposit = finder.findRequiredViewAsType(source, R.id.ll_deposit, "field 'll_deposit'", LinearLayout.class);
    target.et_zhiNum = finder.findRequiredViewAsType(source, R.id.et_zhi_num, "field 'et_zhiNum'", EditText.class);
    target.tv_payNum = finder.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_payNum'", TextView.class);
    target.tv_depositWealth = finder.findRequiredViewAsType(source, R.id.tv_deposit_wealth, "field 'tv_depositWealth'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_deposit_sure, "field 'tv_depositSure' and method 'click'");
    target.tv_depositSure = finder.castView(view, R.id.tv_deposit_sure, "field 'tv_depositSure'", TextView.class);
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_withdrawCoin = finder.findRequiredViewAsType(source, R.id.et_withdrawCoin, "field 'et_withdrawCoin'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_bind = null;
    target.rl_suceess = null;
    target.iv_back = null;
    target.tv_title = null;
    target.rl_beforeBind = null;
    target.ll_deposit = null;
    target.et_zhiNum = null;
    target.tv_payNum = null;
    target.tv_depositWealth = null;
    target.tv_depositSure = null;
    target.et_withdrawCoin = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;

    this.target = null;
  }
}
