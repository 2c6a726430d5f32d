/*
 * ButterKnife's binding class for GridUnitView. Its constructor is reached through
 * ButterKnife.bind; it looks up each annotated view by id in the source view and writes it into
 * the matching field on the target. unbind clears those fields again and may run only once for
 * each binding instance.
 */
package com.calrorix.sleeping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class GridUnitView_ViewBinding<T extends GridUnitView> implements Unbinder {
  protected T target;

  @UiThread
  public GridUnitView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name appears in that error message.
    target.mBloodPressureView = Utils.findRequiredViewAsType(source, R.id.blood_pressure, "field 'mBloodPressureView'", GridUnitItemView.class);
    target.mSleepDeepView = Utils.findRequiredViewAsType(source, R.id.sleep_deep, "field 'mSleepDeepView'", GridUnitItemView.class);
    target.mSleepTotalView = Utils.findRequiredViewAsType(source, R.id.sleep_total, "field 'mSleepTotalView'", GridUnitItemView.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.step, "field 'mStepView'", GridUnitItemView.class);
    target.mBloodSugarView = Utils.findRequiredViewAsType(source, R.id.blood_sugar, "field 'mBloodSugarView'", GridUnitItemView.class);
    target.mHeartRateView = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'mHeartRateView'", GridUnitItemView.class);
    target.mServerView = Utils.findRequiredViewAsType(source, R.id.server_layout, "field 'mServerView'", LinearLayout.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.body_data_default, "field 'mDefaultView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBloodPressureView = null;
    target.mSleepDeepView = null;
    target.mSleepTotalView = null;
    target.mStepView = null;
    target.mBloodSugarView = null;
    target.mHeartRateView = null;
    target.mServerView = null;
    target.mDefaultView = null;

    // Dropping the target marks this binding as cleared.
    this.target = null;
  }
}
