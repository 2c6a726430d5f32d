/*
 * Binds a StepsView's step-count text, calorie text and seek bar fields to children of a source
 * view by id, using Butter Knife's required-view lookup. That lookup throws when an id is missing
 * or has the wrong type. unbind nulls those fields and the target, so calling it a second time
 * throws.
 */
package com.calrorix.sleeping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class StepsView_ViewBinding<T extends StepsView> implements Unbinder {
  protected T target;

  @UiThread
  public StepsView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the lookup's error message when the view is absent.
    target.mStepNum = Utils.findRequiredViewAsType(source, R.id.step_number, "field 'mStepNum'", TextView.class);
    target.mCalories = Utils.findRequiredViewAsType(source, R.id.calories, "field 'mCalories'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStepNum = null;
    target.mCalories = null;
    target.mSeekBar = null;

    this.target = null;
  }
}
