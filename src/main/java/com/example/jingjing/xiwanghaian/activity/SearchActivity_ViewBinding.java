/*
 * Binds the search screen's nine views to fields of a SearchActivity and clears them again. The
 * constructor looks up each view in the source by resource id and writes it straight into the
 * matching target field, so every field is set once construction returns. unbind nulls the same
 * fields and then the stored target. That makes unbind usable exactly once: a second call finds
 * target already null and throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether the bindings are still live.
   */
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_navigation = finder.findRequiredViewAsType(source, R.id.tv_search_navigation, "field 'tv_navigation'", TextView.class);
    target.ll_navigation = finder.findRequiredViewAsType(source, R.id.ll_navigation, "field 'll_navigation'", LinearLayout.class);
    target.search_frame = finder.findRequiredViewAsType(source, R.id.search_frame, "field 'search_frame'", FrameLayout.class);
    // The field is named listview, but it is bound to the list with id lv_saerch_countryRegin.
    target.listview = finder.findRequiredViewAsType(source, R.id.lv_saerch_countryRegin, "field 'listview'", ListView.class);
    target.tv_searchNext = finder.findRequiredViewAsType(source, R.id.tv_search_next, "field 'tv_searchNext'", TextView.class);
    target.tv_searchReset = finder.findRequiredViewAsType(source, R.id.tv_search_reset, "field 'tv_searchReset'", TextView.class);
    target.tv_searchDone = finder.findRequiredViewAsType(source, R.id.tv_search_done, "field 'tv_searchDone'", TextView.class);
    target.layoutRootSearch = finder.findRequiredViewAsType(source, R.id.layout_root_search, "field 'layoutRootSearch'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cancel = null;
    target.tv_navigation = null;
    target.ll_navigation = null;
    target.search_frame = null;
    target.listview = null;
    target.tv_searchNext = null;
    target.tv_searchReset = null;
    target.tv_searchDone = null;
    target.layoutRootSearch = null;

    // Dropped last, after the view fields, so the activity no longer holds its views and this
    // binding no longer holds the activity.
    this.target = null;
  }
}
