/*
 * ButterKnife's binding class for HomeHeartRateChart. It fills the default image and chart fields
 * from the source view when constructed and sets them to null on unbind, which may run only once.
 */
package com.calrorix.sleeping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.calrorix.sleeping.R;

public class HomeHeartRateChart_ViewBinding<T extends HomeHeartRateChart> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHeartRateChart_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is absent or refers to a view of another type.
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", ImageView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mHeartRateChart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDefaultView = null;
    target.mChart = null;

    this.target = null;
  }
}
