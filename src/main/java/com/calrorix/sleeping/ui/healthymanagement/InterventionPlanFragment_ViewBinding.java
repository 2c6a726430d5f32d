package com.calrorix.sleeping.ui.healthymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class InterventionPlanFragment_ViewBinding<T extends InterventionPlanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InterventionPlanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPlanLV = Utils.findRequiredViewAsType(source, R.id.plan_listview, "field 'mPlanLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlanLV = null;

    this.target = null;
  }
}
