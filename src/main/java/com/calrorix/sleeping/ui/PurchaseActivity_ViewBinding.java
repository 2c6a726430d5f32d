/*
 * Looks up each view that PurchaseActivity marks with @BindView, stores it in the matching field,
 * and routes taps on the confirm button to onClick. unbind undoes both steps. It must be
 * constructed before any of those fields are used, and unbind may run only once.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.SmoothCheckBox;

public class PurchaseActivity_ViewBinding<T extends PurchaseActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131493054;

  @UiThread
  public PurchaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or its view is not of the
    // given type; the message names the field.
    target.mTvExpressNumber = Utils.findRequiredViewAsType(source, R.id.content_fouth, "field 'mTvExpressNumber'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.content_third, "field 'mEtAddress'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", SmoothCheckBox.class);
    target.mEtReceiverName = Utils.findRequiredViewAsType(source, R.id.content_first, "field 'mEtReceiverName'", EditText.class);
    target.mExpressLayout = Utils.findRequiredViewAsType(source, R.id.layout_express, "field 'mExpressLayout'", RelativeLayout.class);
    target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.note_fouth, "field 'mTvExpress'", TextView.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", LinearLayout.class);
    // The confirm button is looked up once and serves both as the mBtConfirm field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.confirm_button, "field 'mBtConfirm'", TextView.class);
    view2131493054 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of taps
    // starts at most one payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCellPhone = Utils.findRequiredViewAsType(source, R.id.content_second, "field 'mEtCellPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExpressNumber = null;
    target.mEtAddress = null;
    target.mCheckBox = null;
    target.mEtReceiverName = null;
    target.mExpressLayout = null;
    target.mTvExpress = null;
    target.mPayLayout = null;
    target.mBtConfirm = null;
    target.mEtCellPhone = null;

    // Removing the listener drops the view's reference to the activity through the listener.
    view2131493054.setOnClickListener(null);
    view2131493054 = null;

    this.target = null;
  }
}
