/*
 * Binds the tv_cellphone TextView of a HomePopFocusListItem into its mCellPhone field and clears
 * it in unbind. A missing or non-TextView child makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.calrorix.sleeping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class HomePopFocusListItem_ViewBinding<T extends HomePopFocusListItem> implements Unbinder {
  protected T target;

  @UiThread
  public HomePopFocusListItem_ViewBinding(T target, View source) {
    this.target = target;

    target.mCellPhone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'mCellPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCellPhone = null;

    this.target = null;
  }
}
