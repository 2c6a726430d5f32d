/*
 * Connects DailyPushDetailsActivity's annotated TextView fields to views in an inflated layout,
 * and disconnects them again. The constructor looks up each id in the source view and assigns the
 * typed result straight into the target's package-visible field. unbind nulls the same fields and
 * then drops the target, so it can succeed only once per binding.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class DailyPushDetailsActivity_ViewBinding<T extends DailyPushDetailsActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Meant to run on the UI thread. Every lookup is required: Utils.findRequiredViewAsType throws
   * when an id is not found under source or the view is not a TextView, and its message includes
   * the quoted field description. A layout that lacks one of these ids therefore fails here,
   * during binding.
   */
  @UiThread
  public DailyPushDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Assignment order has no effect. Each of the 33 @BindView fields in the activity is set
    // exactly once.
    target.quiet_sleep_ratio = Utils.findRequiredViewAsType(source, R.id.quiet_sleep_ratio, "field 'quiet_sleep_ratio'", TextView.class);
    target.blood_sugar_content = Utils.findRequiredViewAsType(source, R.id.blood_sugar_content, "field 'blood_sugar_content'", TextView.class);
    target.sleep_status = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleep_status'", TextView.class);
    target.person_age = Utils.findRequiredViewAsType(source, R.id.person_age, "field 'person_age'", TextView.class);
    target.lowerest_heart_rate = Utils.findRequiredViewAsType(source, R.id.lowerest_heart_rate, "field 'lowerest_heart_rate'", TextView.class);
    target.run_task_completion_degree = Utils.findRequiredViewAsType(source, R.id.run_task_completion_degree, "field 'run_task_completion_degree'", TextView.class);
    target.heart_rate_text = Utils.findRequiredViewAsType(source, R.id.heart_rate_text, "field 'heart_rate_text'", TextView.class);
    target.person_height = Utils.findRequiredViewAsType(source, R.id.person_height, "field 'person_height'", TextView.class);
    target.heart_rate_detail = Utils.findRequiredViewAsType(source, R.id.heart_rate_detail, "field 'heart_rate_detail'", TextView.class);
    target.blood_sugar_detail = Utils.findRequiredViewAsType(source, R.id.blood_sugar_detail, "field 'blood_sugar_detail'", TextView.class);
    target.deep_sleep_ratio_info = Utils.findRequiredViewAsType(source, R.id.deep_sleep_ratio_info, "field 'deep_sleep_ratio_info'", TextView.class);
    target.consumption_of_heat = Utils.findRequiredViewAsType(source, R.id.consumption_of_heat, "field 'consumption_of_heat'", TextView.class);
    target.blood_pressure_status = Utils.findRequiredViewAsType(source, R.id.blood_pressure_status, "field 'blood_pressure_status'", TextView.class);
    target.heart_rate_status = Utils.findRequiredViewAsType(source, R.id.heart_rate_status, "field 'heart_rate_status'", TextView.class);
    target.sleep_detail = Utils.findRequiredViewAsType(source, R.id.sleep_detail, "field 'sleep_detail'", TextView.class);
    target.sleep_time = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleep_time'", TextView.class);
    target.report_date = Utils.findRequiredViewAsType(source, R.id.report_date, "field 'report_date'", TextView.class);
    target.blood_sugar_measure_status = Utils.findRequiredViewAsType(source, R.id.blood_sugar_measure_status, "field 'blood_sugar_measure_status'", TextView.class);
    target.person_gender = Utils.findRequiredViewAsType(source, R.id.person_gender, "field 'person_gender'", TextView.class);
    target.heart_rate_times = Utils.findRequiredViewAsType(source, R.id.heart_rate_times, "field 'heart_rate_times'", TextView.class);
    target.blood_measure_status = Utils.findRequiredViewAsType(source, R.id.blood_measure_status, "field 'blood_measure_status'", TextView.class);
    target.blood_sugar_status = Utils.findRequiredViewAsType(source, R.id.blood_sugar_status, "field 'blood_sugar_status'", TextView.class);
    target.lowerest_heart_rate_time = Utils.findRequiredViewAsType(source, R.id.lowerest_heart_rate_time, "field 'lowerest_heart_rate_time'", TextView.class);
    target.blood_pressure_high_low = Utils.findRequiredViewAsType(source, R.id.blood_pressure_high_low, "field 'blood_pressure_high_low'", TextView.class);
    target.run_status = Utils.findRequiredViewAsType(source, R.id.run_status, "field 'run_status'", TextView.class);
    target.hightest_heart_rate_time = Utils.findRequiredViewAsType(source, R.id.hightest_heart_rate_time, "field 'hightest_heart_rate_time'", TextView.class);
    target.blood_pressure_detail = Utils.findRequiredViewAsType(source, R.id.blood_pressure_detail, "field 'blood_pressure_detail'", TextView.class);
    target.run_detail = Utils.findRequiredViewAsType(source, R.id.run_detail, "field 'run_detail'", TextView.class);
    target.person_weight = Utils.findRequiredViewAsType(source, R.id.person_weight, "field 'person_weight'", TextView.class);
    target.run_text = Utils.findRequiredViewAsType(source, R.id.run_text, "field 'run_text'", TextView.class);
    target.hightest_heart_rate = Utils.findRequiredViewAsType(source, R.id.hightest_heart_rate, "field 'hightest_heart_rate'", TextView.class);
    target.anverage_heart_rate = Utils.findRequiredViewAsType(source, R.id.anverage_heart_rate, "field 'anverage_heart_rate'", TextView.class);
    target.run_times = Utils.findRequiredViewAsType(source, R.id.run_times, "field 'run_times'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called after an earlier unbind, because target is then null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's references to every view that was bound in the constructor.
    target.quiet_sleep_ratio = null;
    target.blood_sugar_content = null;
    target.sleep_status = null;
    target.person_age = null;
    target.lowerest_heart_rate = null;
    target.run_task_completion_degree = null;
    target.heart_rate_text = null;
    target.person_height = null;
    target.heart_rate_detail = null;
    target.blood_sugar_detail = null;
    target.deep_sleep_ratio_info = null;
    target.consumption_of_heat = null;
    target.blood_pressure_status = null;
    target.heart_rate_status = null;
    target.sleep_detail = null;
    target.sleep_time = null;
    target.report_date = null;
    target.blood_sugar_measure_status = null;
    target.person_gender = null;
    target.heart_rate_times = null;
    target.blood_measure_status = null;
    target.blood_sugar_status = null;
    target.lowerest_heart_rate_time = null;
    target.blood_pressure_high_low = null;
    target.run_status = null;
    target.hightest_heart_rate_time = null;
    target.blood_pressure_detail = null;
    target.run_detail = null;
    target.person_weight = null;
    target.run_text = null;
    target.hightest_heart_rate = null;
    target.anverage_heart_rate = null;
    target.run_times = null;

    // Cleared last, so the guard above rejects any repeat call.
    this.target = null;
  }
}
