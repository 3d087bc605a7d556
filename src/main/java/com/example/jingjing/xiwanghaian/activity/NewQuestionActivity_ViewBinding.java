/*
 * Fills the five annotated view fields of a NewQuestionActivity and clears them on unbind. The
 * constructor looks each view up by id in the source and casts it to the field's type, using the
 * quoted field name in the failure message if a view is missing. unbind drops the target, so a
 * binding can be cleared only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class NewQuestionActivity_ViewBinding<T extends NewQuestionActivity> implements Unbinder {
  protected T target;

  public NewQuestionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_question_back, "field 'iv_back'", ImageView.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content_question, "field 'et_content'", EditText.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btn_submit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_more = finder.findRequiredViewAsType(source, R.id.tv_tag_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_content = null;
    target.tv_money = null;
    target.btn_submit = null;
    target.tv_more = null;

    this.target = null;
  }
}
