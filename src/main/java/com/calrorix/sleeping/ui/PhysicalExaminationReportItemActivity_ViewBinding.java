/*
 * Binds the five annotated views of PhysicalExaminationReportItemActivity by id when constructed
 * and sets them back to null in unbind. No click listeners are attached, so unbinding only clears
 * fields.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class PhysicalExaminationReportItemActivity_ViewBinding<T extends PhysicalExaminationReportItemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhysicalExaminationReportItemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the error text.
    target.this_user_gender = Utils.findRequiredViewAsType(source, R.id.this_user_gender, "field 'this_user_gender'", TextView.class);
    target.this_user_name = Utils.findRequiredViewAsType(source, R.id.this_user_name, "field 'this_user_name'", TextView.class);
    target.mDetailList = Utils.findRequiredViewAsType(source, R.id.examination_list, "field 'mDetailList'", ListView.class);
    target.this_report_date = Utils.findRequiredViewAsType(source, R.id.this_report_date, "field 'this_report_date'", TextView.class);
    target.this_user_phone = Utils.findRequiredViewAsType(source, R.id.this_user_phone, "field 'this_user_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again, after the first call has cleared target, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.this_user_gender = null;
    target.this_user_name = null;
    target.mDetailList = null;
    target.this_report_date = null;
    target.this_user_phone = null;

    // Clearing target last marks these bindings as released, which the check above relies on.
    this.target = null;
  }
}
