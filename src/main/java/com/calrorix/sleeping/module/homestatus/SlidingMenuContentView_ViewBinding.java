/*
 * Connects SlidingMenuContentView's fields and click handlers to views found under a source view.
 * The constructor looks up each required view, casts it and stores it in the target's
 * package-private fields. It also keeps every view that gets a click listener so unbind can detach
 * it. Clicks go through DebouncingOnClickListener. unbind clears every field, listener and the
 * target, so a second call throws.
 */
package com.calrorix.sleeping.module.homestatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class SlidingMenuContentView_ViewBinding<T extends SlidingMenuContentView> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks bindings already released.
   */
  protected T target;

  /**
   * Each of these fields keeps one view that was given a click listener, so unbind can clear that
   * listener.
   */
  private View view2131493378;

  private View view2131493440;

  private View view2131493444;

  private View view2131493442;

  private View view2131493445;

  private View view2131493441;

  private View view2131493446;

  @UiThread
  public SlidingMenuContentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is missing,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessage' and method 'toNotificaitonList'");
    target.mMessage = Utils.castView(view, R.id.message, "field 'mMessage'", SlidingMenuItemView.class);
    view2131493378 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs toNotificaitonList
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNotificaitonList();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_device, "field 'mDevice' and method 'toChangeDevice'");
    target.mDevice = Utils.castView(view, R.id.my_device, "field 'mDevice'", SlidingMenuItemView.class);
    view2131493440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeDevice();
      }
    });
    // The phone number has no click handler, so one call looks it up and casts it, and no view
    // reference is kept.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about, "field 'mAbout' and method 'toAbout'");
    target.mAbout = Utils.castView(view, R.id.about, "field 'mAbout'", SlidingMenuItemView.class);
    view2131493444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'toHelp'");
    target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", SlidingMenuItemView.class);
    view2131493442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.sugesstion, "field 'mSuggestion' and method 'toFeedBack'");
    target.mSuggestion = Utils.castView(view, R.id.sugesstion, "field 'mSuggestion'", SlidingMenuItemView.class);
    view2131493445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_orders, "field 'mPurchaseOrders' and method 'toOrderList'");
    target.mPurchaseOrders = Utils.castView(view, R.id.my_orders, "field 'mPurchaseOrders'", SlidingMenuItemView.class);
    view2131493441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderList();
      }
    });
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", SlidingMenuItemView.class);
    // The logout button binds only a method, not a field, so nothing on the target is assigned for
    // it.
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'logout'");
    view2131493446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling fields drops the target's view references. Removing listeners below drops the
    // anonymous listeners, which hold on to target.
    target.mMessage = null;
    target.mDevice = null;
    target.mPhoneNumber = null;
    target.mAbout = null;
    target.mHelp = null;
    target.mSuggestion = null;
    target.mPurchaseOrders = null;
    target.mVersion = null;

    view2131493378.setOnClickListener(null);
    view2131493378 = null;
    view2131493440.setOnClickListener(null);
    view2131493440 = null;
    view2131493444.setOnClickListener(null);
    view2131493444 = null;
    view2131493442.setOnClickListener(null);
    view2131493442 = null;
    view2131493445.setOnClickListener(null);
    view2131493445 = null;
    view2131493441.setOnClickListener(null);
    view2131493441 = null;
    view2131493446.setOnClickListener(null);
    view2131493446 = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
