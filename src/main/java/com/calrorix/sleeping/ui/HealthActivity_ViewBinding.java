/*
 * Wires taps on receive_health_menu to HealthActivity.toFinish, with rapid repeat taps dropped by
 * DebouncingOnClickListener.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public final class HealthActivity_ViewBinding implements Unbinder {
  private HealthActivity target;

  private View receiveHealthMenuView;

  @UiThread
  public HealthActivity_ViewBinding(final HealthActivity target, View source) {
    this.target = target;

    View view;
    // receive_health_menu has no field. It is looked up only so that toFinish runs on a tap.
    view = Utils.findRequiredView(source, R.id.receive_health_menu, "method 'toFinish'");
    // Kept so that unbind can clear this view's listener.
    receiveHealthMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinish();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared right after the check, so a second call throws; the listener is removed
    // afterwards, which drops the view's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    receiveHealthMenuView.setOnClickListener(null);
    receiveHealthMenuView = null;
  }
}
