/*
 * Binds the fab and error-layout views of QuertFragment_New from a source view. unbind() clears
 * them so the fragment no longer holds the views.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;
import com.melnykov.fab.FloatingActionButton;

public class QuertFragment_New_ViewBinding<T extends QuertFragment_New> implements Unbinder {
  protected T target;

  public QuertFragment_New_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so layout changes
    // must keep both ids and types.
    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.homeErrorLayout = finder.findRequiredViewAsType(source, R.id.home_error_layout, "field 'homeErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.homeErrorLayout = null;

    this.target = null;
  }
}
