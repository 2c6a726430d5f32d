/*
 * Wires MyDeviceActivity's two annotated fields to their views and routes submit-button clicks to
 * changeBindDevice; unbind undoes every assignment.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class MyDeviceActivity_ViewBinding<T extends MyDeviceActivity> implements Unbinder {
  protected T target;

  private View btSubmitView;

  @UiThread
  public MyDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.mEtNewDevice = Utils.findRequiredViewAsType(source, R.id.et_new_device, "field 'mEtNewDevice'", EditText.class);
    target.mOldDevice = Utils.findRequiredViewAsType(source, R.id.tv_old_device, "field 'mOldDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'changeBindDevice'");
    btSubmitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBindDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtNewDevice = null;
    target.mOldDevice = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    this.target = null;
  }
}
