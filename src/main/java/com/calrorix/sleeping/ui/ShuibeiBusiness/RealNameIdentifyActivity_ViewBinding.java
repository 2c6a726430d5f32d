/*
 * ButterKnife binding for the real-name verification screen. The constructor looks up nine views
 * by id in the inflated layout and stores them in RealNameIdentifyActivity's fields. unbind sets
 * each field back to null, so the activity no longer holds the views. The constructor is marked to
 * run on the UI thread, and unbind may be called only once.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.view.GetVerifyCodeTextView;

public class RealNameIdentifyActivity_ViewBinding<T extends RealNameIdentifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RealNameIdentifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or names a view of another class, so
    // the layout must hold all nine ids with matching types.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.verifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'verifyCodeBtn'", GetVerifyCodeTextView.class);
    target.positiveImg = Utils.findRequiredViewAsType(source, R.id.positive_img, "field 'positiveImg'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    target.ensureBtn = Utils.findRequiredViewAsType(source, R.id.ensure_btn, "field 'ensureBtn'", Button.class);
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.negativeImg = Utils.findRequiredViewAsType(source, R.id.negative_img, "field 'negativeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEt = null;
    target.verifyCodeBtn = null;
    target.positiveImg = null;
    target.phoneTv = null;
    target.verifyCodeEt = null;
    target.ensureBtn = null;
    target.idcardEt = null;
    target.nameEt = null;
    target.negativeImg = null;

    this.target = null;
  }
}
