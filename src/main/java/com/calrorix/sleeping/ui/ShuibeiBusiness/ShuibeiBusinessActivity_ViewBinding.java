/*
 * ButterKnife binding that assigns ShuibeiBusinessActivity's grid and earnings text fields from
 * the layout and sets them to null on unbind. A second unbind throws IllegalStateException.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class ShuibeiBusinessActivity_ViewBinding<T extends ShuibeiBusinessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShuibeiBusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if business_item_gv is missing or is not a
    // GridView.
    target.mItemsGV = Utils.findRequiredViewAsType(source, R.id.business_item_gv, "field 'mItemsGV'", GridView.class);
    target.mAllEarnsTv = Utils.findRequiredViewAsType(source, R.id.earn_money_tv, "field 'mAllEarnsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemsGV = null;
    target.mAllEarnsTv = null;

    this.target = null;
  }
}
