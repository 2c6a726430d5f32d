/*
 * Connects RiskAssessmentFragment's annotated fields to views for ButterKnife. The constructor
 * looks up each id in the source view and stores the view, cast to the field's type, in the
 * target. unbind later nulls every one of those fields, so the fragment no longer refers to the
 * views.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.calrorix.sleeping.R;

public class RiskAssessmentFragment_ViewBinding<T extends RiskAssessmentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RiskAssessmentFragment_ViewBinding(T target, View source) {
    // Kept so unbind clears the fields of the same fragment.
    this.target = target;

    target.mChartTypeTv = Utils.findRequiredViewAsType(source, R.id.chart_type_tv, "field 'mChartTypeTv'", TextView.class);
    target.mLeftTypeTv = Utils.findRequiredViewAsType(source, R.id.textview_left, "field 'mLeftTypeTv'", TextView.class);
    target.mPressurelChart = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'mPressurelChart'", BarChart.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", BarChart.class);
    target.mLevelChart = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mLevelChart'", BarChart.class);
    target.mRightTypeTv = Utils.findRequiredViewAsType(source, R.id.textview_right, "field 'mRightTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChartTypeTv = null;
    target.mLeftTypeTv = null;
    target.mPressurelChart = null;
    target.mChart = null;
    target.mLevelChart = null;
    target.mRightTypeTv = null;

    this.target = null;
  }
}
