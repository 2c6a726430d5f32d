/*
 * Connects the views of an EditPersonInfoActivity layout to the activity's fields and routes taps
 * on the confirm button and on both sex icons to its handler methods. The constructor looks each
 * view up in source, and unbind undoes all of it. unbind works once per instance.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.view.EditInfoPickerView;

public class EditPersonInfoActivity_ViewBinding<T extends EditPersonInfoActivity> implements Unbinder {
  protected T target;

  private View boyIconView;

  private View girlIconView;

  private View confirmButtonView;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted string only names
    // the field and method in that error; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'mConfirButton' and method 'confirmButonnClick'");
    target.mConfirButton = Utils.castView(view, R.id.confirm_button, "field 'mConfirButton'", TextView.class);
    // The three clickable views get their own fields so that unbind can remove their listeners
    // after the target's fields are cleared.
    confirmButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a rapid double tap calls confirmButonnClick once and sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButonnClick();
      }
    });
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'mPickerView'", EditInfoPickerView.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.icon_boy, "field 'mIconBoy' and method 'onBoyClick'");
    target.mIconBoy = Utils.castView(view, R.id.icon_boy, "field 'mIconBoy'", ImageView.class);
    boyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_girl, "field 'mIconGirl' and method 'onGirlClick'");
    target.mIconGirl = Utils.castView(view, R.id.icon_girl, "field 'mIconGirl'", ImageView.class);
    girlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGirlClick();
      }
    });
    target.mEtHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mEtHeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConfirButton = null;
    target.mPickerView = null;
    target.mEtWeight = null;
    target.mIconBoy = null;
    target.mIconGirl = null;
    target.mEtHeight = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views stop
    // holding the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    boyIconView.setOnClickListener(null);
    boyIconView = null;
    girlIconView.setOnClickListener(null);
    girlIconView = null;

    this.target = null;
  }
}
