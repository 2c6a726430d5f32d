package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.XListView.XListView;

public class PromoteOrderActivity_ViewBinding<T extends PromoteOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PromoteOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mOrderLV = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'mOrderLV'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderLV = null;

    this.target = null;
  }
}
