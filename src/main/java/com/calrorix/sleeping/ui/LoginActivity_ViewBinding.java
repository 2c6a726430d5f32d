package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.view.GetVerifyCodeTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View getVerifycodeLayoutView;

  private View btLoginView;

  private View buttonClearView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPohneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number_input, "field 'mEtPohneNumber'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mGetVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.get_verifycode_view, "field 'mGetVerifyCodeView'", GetVerifyCodeTextView.class);
    view = Utils.findRequiredView(source, R.id.get_verifycode_layout, "field 'mGetVerifyCodeLayout' and method 'onClick'");
    target.mGetVerifyCodeLayout = Utils.castView(view, R.id.get_verifycode_layout, "field 'mGetVerifyCodeLayout'", LinearLayout.class);
    getVerifycodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", TextView.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_clear, "method 'onClick'");
    buttonClearView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPohneNumber = null;
    target.mEtVerifyCode = null;
    target.mGetVerifyCodeView = null;
    target.mGetVerifyCodeLayout = null;
    target.mBtLogin = null;

    getVerifycodeLayoutView.setOnClickListener(null);
    getVerifycodeLayoutView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    buttonClearView.setOnClickListener(null);
    buttonClearView = null;

    this.target = null;
  }
}
