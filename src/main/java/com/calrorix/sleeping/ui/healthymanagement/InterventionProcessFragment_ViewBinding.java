/*
 * Binds the process tab's calendar view. The constructor finds the required view by id in the root
 * and assigns it to the target's mCalendar, and unbind clears that field and the target, throwing
 * if called a second time.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.CalendarView.TitledCalendar;

public class InterventionProcessFragment_ViewBinding<T extends InterventionProcessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InterventionProcessFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.plan_TitledCalendar, "field 'mCalendar'", TitledCalendar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCalendar = null;

    this.target = null;
  }
}
