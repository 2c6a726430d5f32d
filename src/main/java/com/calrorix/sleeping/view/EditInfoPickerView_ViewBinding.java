/*
 * Finds the year, month and day WheelView fields of an EditInfoPickerView under a source view and
 * sets them, then nulls all three on unbind.
 */
package com.calrorix.sleeping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.wheelView.WheelView;

public class EditInfoPickerView_ViewBinding<T extends EditInfoPickerView> implements Unbinder {
  protected T target;

  @UiThread
  public EditInfoPickerView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a WheelView, so the layout must
    // contain all three.
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", WheelView.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthView'", WheelView.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; after it target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mYearView = null;
    target.mMonthView = null;
    target.mDayView = null;

    this.target = null;
  }
}
