/*
 * Attaches a click listener to the sleep_back view when constructed and removes it in unbind.
 * unbind clears the stored activity, so a second call throws. Taps go through
 * DebouncingOnClickListener, so a quick double tap runs toFinish once.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

/**
 * Binds no fields, only the sleep_back click, which calls toFinish.
 */
public final class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  private View view2131493311;

  @UiThread
  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no sleep_back view, with a message naming
    // toFinish.
    view = Utils.findRequiredView(source, R.id.sleep_back, "method 'toFinish'");
    view2131493311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinish();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Removing the listener drops the view's reference to the activity through the listener.
    view2131493311.setOnClickListener(null);
    view2131493311 = null;

    target = null;
  }
}
