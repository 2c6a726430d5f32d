/*
 * Sets a GridUnitItemView's measurement and description TextView fields from views found under a
 * source view, and nulls them on unbind.
 */
package com.calrorix.sleeping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class GridUnitItemView_ViewBinding<T extends GridUnitItemView> implements Unbinder {
  protected T target;

  @UiThread
  public GridUnitItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView.
    target.mTvMeasure = Utils.findRequiredViewAsType(source, R.id.measure_data, "field 'mTvMeasure'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.standar_text, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMeasure = null;
    target.mTvDesc = null;

    this.target = null;
  }
}
