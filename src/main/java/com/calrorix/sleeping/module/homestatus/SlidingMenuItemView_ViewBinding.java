/*
 * Binds four child views of a sliding menu item to the target's fields and clears them again. Each
 * lookup throws if the id is missing from the layout or belongs to a view of another type.
 */
package com.calrorix.sleeping.module.homestatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class SlidingMenuItemView_ViewBinding<T extends SlidingMenuItemView> implements Unbinder {
  protected T target;

  @UiThread
  public SlidingMenuItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImage'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mUnReadNumber = Utils.findRequiredViewAsType(source, R.id.message_number, "field 'mUnReadNumber'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is set to null at
    // the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconImage = null;
    target.mText = null;
    target.mUnReadNumber = null;
    target.mDesc = null;

    // Dropping the reference lets the item view be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
