/*
 * Assigns the search screen's back icon, search text and result list by id when constructed, and
 * findRequiredViewAsType reports any view that is missing or of the wrong type. unbind clears all
 * three fields and drops the target.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;

public class HomestaySearchResultActivity_ViewBinding<T extends HomestaySearchResultActivity> implements Unbinder {
  protected T target;

  public HomestaySearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_homestay_search_back, "field 'iv_back'", ImageView.class);
    target.tv_result = finder.findRequiredViewAsType(source, R.id.tv_Homestay_search_result, "field 'tv_result'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listview_homestay_search, "field 'listView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_result = null;
    target.listView = null;

    this.target = null;
  }
}
