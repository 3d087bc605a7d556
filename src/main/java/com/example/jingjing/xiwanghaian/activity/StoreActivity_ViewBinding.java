/*
 * Looks up four required views of a StoreActivity by id in the constructor and stores them in its
 * fields. A later unbind nulls those fields and drops the target, so unbind may run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  public StoreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or of another type, and the quoted field
    // name labels that failure.
    target.recycleView = finder.findRequiredViewAsType(source, R.id.rv_store, "field 'recycleView'", RecyclerView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_store_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tv_title'", TextView.class);
    target.iv_search = finder.findRequiredViewAsType(source, R.id.iv_store_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_search = null;

    this.target = null;
  }
}
