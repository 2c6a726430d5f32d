/*
 * Binds the activity's seven annotated view fields. The constructor looks up each view by id
 * inside the given root view and casts it to the field's type, failing when a view is missing or
 * has the wrong type. unbind sets those fields back to null and then refuses a second call.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.view.CommonMenuView;

public class HealthyManagementActivity_ViewBinding<T extends HealthyManagementActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public HealthyManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.mRadioFour = Utils.findRequiredViewAsType(source, R.id.radio_button_four, "field 'mRadioFour'", RadioButton.class);
    target.mRadioTwo = Utils.findRequiredViewAsType(source, R.id.radio_button_two, "field 'mRadioTwo'", RadioButton.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_bottom, "field 'mMenuView'", CommonMenuView.class);
    target.mRadioOne = Utils.findRequiredViewAsType(source, R.id.radio_button_one, "field 'mRadioOne'", RadioButton.class);
    target.mFragmentVP = Utils.findRequiredViewAsType(source, R.id.fragment_wrapper, "field 'mFragmentVP'", ViewPager.class);
    target.mFunRG = Utils.findRequiredViewAsType(source, R.id.radio_button_wrap, "field 'mFunRG'", RadioGroup.class);
    target.mRadioThree = Utils.findRequiredViewAsType(source, R.id.radio_button_three, "field 'mRadioThree'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioFour = null;
    target.mRadioTwo = null;
    target.mMenuView = null;
    target.mRadioOne = null;
    target.mFragmentVP = null;
    target.mFunRG = null;
    target.mRadioThree = null;

    this.target = null;
  }
}
