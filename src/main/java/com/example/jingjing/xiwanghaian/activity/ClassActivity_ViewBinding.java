/*
 * Fills the twelve view fields that ClassActivity marks with @BindView, finding each by its id in
 * source, and clears them on unbind. The constructor has to run before ClassActivity touches any
 * of these fields.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;

public class ClassActivity_ViewBinding<T extends ClassActivity> implements Unbinder {
  protected T target;

  public ClassActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Typed lookups cast to the field's class. The four underline views use the untyped
    // findRequiredView because their fields are plain View. Each quoted text names the field for
    // the finder's error when a view is missing.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.list_item_class, "field 'listview'", XListView.class);
    target.tvClassTest = finder.findRequiredViewAsType(source, R.id.tv_class_test, "field 'tvClassTest'", TextView.class);
    target.testLine = finder.findRequiredView(source, R.id.test_line, "field 'testLine'");
    target.tvClassApplication = finder.findRequiredViewAsType(source, R.id.tv_class_application, "field 'tvClassApplication'", TextView.class);
    target.applicationLine = finder.findRequiredView(source, R.id.application_line, "field 'applicationLine'");
    target.tvClassPrepare = finder.findRequiredViewAsType(source, R.id.tv_class_prepare, "field 'tvClassPrepare'", TextView.class);
    target.prepareLine = finder.findRequiredView(source, R.id.prepare_line, "field 'prepareLine'");
    target.tvClassLive = finder.findRequiredViewAsType(source, R.id.tv_class_live, "field 'tvClassLive'", TextView.class);
    target.liveLine = finder.findRequiredView(source, R.id.live_line, "field 'liveLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listview = null;
    target.tvClassTest = null;
    target.testLine = null;
    target.tvClassApplication = null;
    target.applicationLine = null;
    target.tvClassPrepare = null;
    target.prepareLine = null;
    target.tvClassLive = null;
    target.liveLine = null;

    // Dropping target after the fields are nulled is what lets a repeated unbind be detected.
    this.target = null;
  }
}
