/*
 * Binds the five form views of the plan edit screen. The constructor finds each id in the given
 * root view, checks its type and assigns it to the matching field of the target, failing if a view
 * is absent. unbind clears those fields and drops the target.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class InterventionPlanAddActivity_ViewBinding<T extends InterventionPlanAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InterventionPlanAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dateEt = Utils.findRequiredViewAsType(source, R.id.date_et, "field 'dateEt'", EditText.class);
    target.timeEt = Utils.findRequiredViewAsType(source, R.id.time_et, "field 'timeEt'", EditText.class);
    target.planSaveBt = Utils.findRequiredViewAsType(source, R.id.plan_save_bt, "field 'planSaveBt'", Button.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.noticeTypeRg = Utils.findRequiredViewAsType(source, R.id.notice_type_rg, "field 'noticeTypeRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateEt = null;
    target.timeEt = null;
    target.planSaveBt = null;
    target.contentEt = null;
    target.noticeTypeRg = null;

    this.target = null;
  }
}
