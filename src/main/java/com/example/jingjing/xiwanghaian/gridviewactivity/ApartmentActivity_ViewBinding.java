/*
 * Binds ApartmentActivity's back icon, title, next text and list views by id. unbind() sets them
 * all to null and then drops the target.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

public class ApartmentActivity_ViewBinding<T extends ApartmentActivity> implements Unbinder {
  protected T target;

  public ApartmentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // The field listView maps to the id list_item_am, so renaming that id in the layout means
    // changing this line too.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_item_am, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws IllegalStateException, because target is already null the
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listView = null;

    // Clearing target last is what lets the null check above detect a repeated call.
    this.target = null;
  }
}
