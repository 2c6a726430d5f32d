/*
 * Attaches HomeActivity's view fields and click handlers to a source hierarchy and undoes this on
 * unbind. The constructor looks up each required view by id, assigns the typed views to the target
 * fields and attaches debouncing click listeners. The left and right icons call onClick, and the
 * chart area calls toHealth. unbind nulls the fields, detaches those three listeners so the views
 * no longer reach the activity, and clears the target.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.view.GridUnitView;
import com.calrorix.sleeping.view.HomeHeartRateChart;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View iconLeftView;

  private View homeChartAreaView;

  private View iconRightView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler for the left icon.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'mSlidingMenuIcon' and method 'onClick'");
    target.mSlidingMenuIcon = Utils.castView(view, R.id.icon_left, "field 'mSlidingMenuIcon'", ImageView.class);
    iconLeftView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBodyDataView = Utils.findRequiredViewAsType(source, R.id.body_data, "field 'mBodyDataView'", GridUnitView.class);
    target.mLocaitonText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'mLocaitonText'", TextView.class);
    target.mTvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'mTvAverage'", TextView.class);
    target.mHomeHeartRateChart = Utils.findRequiredViewAsType(source, R.id.heart_rate_chart, "field 'mHomeHeartRateChart'", HomeHeartRateChart.class);
    view = Utils.findRequiredView(source, R.id.homeChartArea, "method 'toHealth'");
    homeChartAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHealth();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'onClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mSlidingMenuIcon = null;
    target.mBodyDataView = null;
    target.mLocaitonText = null;
    target.mTvAverage = null;
    target.mHomeHeartRateChart = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    homeChartAreaView.setOnClickListener(null);
    homeChartAreaView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;

    this.target = null;
  }
}
