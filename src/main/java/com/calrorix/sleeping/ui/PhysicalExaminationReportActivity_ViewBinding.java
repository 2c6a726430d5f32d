package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.XListView.XListView;

public class PhysicalExaminationReportActivity_ViewBinding<T extends PhysicalExaminationReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhysicalExaminationReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.reporList = Utils.findRequiredViewAsType(source, R.id.examination_list, "field 'reporList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reporList = null;

    this.target = null;
  }
}
