/*
 * Connects the weekly health report screen's forty-one view fields to views found by id under a
 * given root, and clears them again on unbind. Thirty-five are TextViews for profile values,
 * counts, averages and advice text; one is a CircleChartView and five are hellocharts
 * LineChartViews. The constructor writes each field of the target directly from this package, and
 * the type parameter lets a subclass of WeeklyHealthDetailActivity reuse the binding. unbind
 * clears every field the constructor set, in the same order, and then forgets the target.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.CircleChartView;

import lecho.lib.hellocharts.view.LineChartView;

public class WeeklyHealthDetailActivity_ViewBinding<T extends WeeklyHealthDetailActivity> implements Unbinder {
    protected T target;
    
    @UiThread
    public WeeklyHealthDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        
        // Every lookup uses an id spelled the same as the field it fills, so renaming one side
        // alone breaks the binding.
        target.person_age = Utils.findRequiredViewAsType(source, R.id.person_age, "field 'person_age'", TextView.class);
        target.report_date = Utils.findRequiredViewAsType(source, R.id.report_date, "field 'report_date'", TextView.class);
        target.sleep_doctor_advice = Utils.findRequiredViewAsType(source, R.id.sleep_doctor_advice, "field 'sleep_doctor_advice'", TextView.class);
        target.average_shallow_of_sleep_one_week = Utils.findRequiredViewAsType(source, R.id.average_shallow_of_sleep_one_week, "field 'average_shallow_of_sleep_one_week'", TextView.class);
        target.highest_single_day_times = Utils.findRequiredViewAsType(source, R.id.highest_single_day_times, "field 'highest_single_day_times'", TextView.class);
        target.highest_heart_rate_times = Utils.findRequiredViewAsType(source, R.id.highest_heart_rate_times, "field 'highest_heart_rate_times'", TextView.class);
        target.standard_times = Utils.findRequiredViewAsType(source, R.id.standard_times, "field 'standard_times'", TextView.class);
        target.burn_calories_of_one_week = Utils.findRequiredViewAsType(source, R.id.burn_calories_of_one_week, "field 'burn_calories_of_one_week'", TextView.class);
        target.abnormal_blood_pressure_times = Utils.findRequiredViewAsType(source, R.id.abnormal_blood_pressure_times, "field 'abnormal_blood_pressure_times'", TextView.class);
        // circleView is the only CircleChartView; if the layout declares another class for this
        // id, this lookup throws.
        target.circleView = Utils.findRequiredViewAsType(source, R.id.circleView, "field 'circleView'", CircleChartView.class);
        target.physiological_safety_at_night_times = Utils.findRequiredViewAsType(source, R.id.physiological_safety_at_night_times, "field 'physiological_safety_at_night_times'", TextView.class);
        target.detection_times = Utils.findRequiredViewAsType(source, R.id.detection_times, "field 'detection_times'", TextView.class);
        // The blood pressure and blood sugar charts; with the sleep, heart rate and exercise
        // charts below, they make up the five LineChartView fields.
        target.blood_pressure_lineChart = Utils.findRequiredViewAsType(source, R.id.blood_pressure_lineChart, "field 'blood_pressure_lineChart'", LineChartView.class);
        target.blood_sugar_lineChart = Utils.findRequiredViewAsType(source, R.id.blood_sugar_lineChart, "field 'blood_sugar_lineChart'", LineChartView.class);
        target.exercise_doctor_advice = Utils.findRequiredViewAsType(source, R.id.exercise_doctor_advice, "field 'exercise_doctor_advice'", TextView.class);
        target.blood_pressure_measurement_frequency_times = Utils.findRequiredViewAsType(source, R.id.blood_pressure_measurement_frequency_times, "field 'blood_pressure_measurement_frequency_times'", TextView.class);
        target.person_weight = Utils.findRequiredViewAsType(source, R.id.person_weight, "field 'person_weight'", TextView.class);
        // The sleep chart sits among the text fields; the lookup order has no meaning, because
        // each lookup is independent of the others.
        target.sleep_lineChart = Utils.findRequiredViewAsType(source, R.id.sleep_lineChart, "field 'sleep_lineChart'", LineChartView.class);
        target.high_alert_times = Utils.findRequiredViewAsType(source, R.id.high_alert_times, "field 'high_alert_times'", TextView.class);
        target.average_sleep_time_one_week = Utils.findRequiredViewAsType(source, R.id.average_sleep_time_one_week, "field 'average_sleep_time_one_week'", TextView.class);
        target.average_heart_rate_times = Utils.findRequiredViewAsType(source, R.id.average_heart_rate_times, "field 'average_heart_rate_times'", TextView.class);
        target.lowest_single_day_times = Utils.findRequiredViewAsType(source, R.id.lowest_single_day_times, "field 'lowest_single_day_times'", TextView.class);
        target.abnormal_heart_rate_times = Utils.findRequiredViewAsType(source, R.id.abnormal_heart_rate_times, "field 'abnormal_heart_rate_times'", TextView.class);
        // Heart rate chart, paired in the layout ids with the heart rate counts and advice text
        // bound around it.
        target.heart_rate_lineChart = Utils.findRequiredViewAsType(source, R.id.heart_rate_lineChart, "field 'heart_rate_lineChart'", LineChartView.class);
        target.blood_pressure_doctor_advice = Utils.findRequiredViewAsType(source, R.id.blood_pressure_doctor_advice, "field 'blood_pressure_doctor_advice'", TextView.class);
        target.person_height = Utils.findRequiredViewAsType(source, R.id.person_height, "field 'person_height'", TextView.class);
        target.steps_times_one_week = Utils.findRequiredViewAsType(source, R.id.steps_times_one_week, "field 'steps_times_one_week'", TextView.class);
        target.heart_rate_doctor_advice = Utils.findRequiredViewAsType(source, R.id.heart_rate_doctor_advice, "field 'heart_rate_doctor_advice'", TextView.class);
        target.total_mileage_of_one_week = Utils.findRequiredViewAsType(source, R.id.total_mileage_of_one_week, "field 'total_mileage_of_one_week'", TextView.class);
        target.lowest_heart_rate_times = Utils.findRequiredViewAsType(source, R.id.lowest_heart_rate_times, "field 'lowest_heart_rate_times'", TextView.class);
        target.low_blood_pressure_alarm_times = Utils.findRequiredViewAsType(source, R.id.low_blood_pressure_alarm_times, "field 'low_blood_pressure_alarm_times'", TextView.class);
        // Exercise chart; the exercise advice and status texts are bound separately below.
        target.exercise_lineChart = Utils.findRequiredViewAsType(source, R.id.exercise_lineChart, "field 'exercise_lineChart'", LineChartView.class);
        target.blood_sugar_doctor_advice = Utils.findRequiredViewAsType(source, R.id.blood_sugar_doctor_advice, "field 'blood_sugar_doctor_advice'", TextView.class);
        target.exercise_advice = Utils.findRequiredViewAsType(source, R.id.exercise_advice, "field 'exercise_advice'", TextView.class);
        target.most_low_blood_pressure_one_week = Utils.findRequiredViewAsType(source, R.id.most_low_blood_pressure_one_week, "field 'most_low_blood_pressure_one_week'", TextView.class);
        target.person_gender = Utils.findRequiredViewAsType(source, R.id.person_gender, "field 'person_gender'", TextView.class);
        // Abnormal_blood_glucose_alarm keeps its capital first letter, matching both the field and
        // the id it is bound to.
        target.Abnormal_blood_glucose_alarm = Utils.findRequiredViewAsType(source, R.id.Abnormal_blood_glucose_alarm, "field 'Abnormal_blood_glucose_alarm'", TextView.class);
        target.most_high_blood_pressure_one_week = Utils.findRequiredViewAsType(source, R.id.most_high_blood_pressure_one_week, "field 'most_high_blood_pressure_one_week'", TextView.class);
        target.high_blood_pressure_alarm_one_week = Utils.findRequiredViewAsType(source, R.id.high_blood_pressure_alarm_one_week, "field 'high_blood_pressure_alarm_one_week'", TextView.class);
        target.average_depth_of_sleep_one_week = Utils.findRequiredViewAsType(source, R.id.average_depth_of_sleep_one_week, "field 'average_depth_of_sleep_one_week'", TextView.class);
        // Last lookup; if any view above is missing, the constructor throws before reaching here.
        target.exercise_monitoring_index_status = Utils.findRequiredViewAsType(source, R.id.exercise_monitoring_index_status, "field 'exercise_monitoring_index_status'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is read into a local and checked first, so a second unbind fails with an
        // exception instead of quietly doing nothing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        
        // Each field set in the constructor is nulled here in the same order, so the activity
        // stops holding the views; any later use of them in the activity sees null.
        target.person_age = null;
        target.report_date = null;
        target.sleep_doctor_advice = null;
        target.average_shallow_of_sleep_one_week = null;
        target.highest_single_day_times = null;
        target.highest_heart_rate_times = null;
        target.standard_times = null;
        target.burn_calories_of_one_week = null;
        target.abnormal_blood_pressure_times = null;
        // The circle chart is cleared like the text fields; the binding holds no other reference
        // to it.
        target.circleView = null;
        target.physiological_safety_at_night_times = null;
        target.detection_times = null;
        // Chart fields are cleared along with the rest; only the activity's references are
        // dropped.
        target.blood_pressure_lineChart = null;
        target.blood_sugar_lineChart = null;
        target.exercise_doctor_advice = null;
        target.blood_pressure_measurement_frequency_times = null;
        target.person_weight = null;
        target.sleep_lineChart = null;
        target.high_alert_times = null;
        target.average_sleep_time_one_week = null;
        target.average_heart_rate_times = null;
        target.lowest_single_day_times = null;
        target.abnormal_heart_rate_times = null;
        target.heart_rate_lineChart = null;
        target.blood_pressure_doctor_advice = null;
        target.person_height = null;
        target.steps_times_one_week = null;
        target.heart_rate_doctor_advice = null;
        target.total_mileage_of_one_week = null;
        target.lowest_heart_rate_times = null;
        target.low_blood_pressure_alarm_times = null;
        target.exercise_lineChart = null;
        target.blood_sugar_doctor_advice = null;
        target.exercise_advice = null;
        target.most_low_blood_pressure_one_week = null;
        target.person_gender = null;
        // Cleared under the same capitalized name used in the constructor.
        target.Abnormal_blood_glucose_alarm = null;
        target.most_high_blood_pressure_one_week = null;
        target.high_blood_pressure_alarm_one_week = null;
        target.average_depth_of_sleep_one_week = null;
        // Last field. Any field added to the constructor needs a matching line in this list, or
        // the activity keeps holding that view after unbind.
        target.exercise_monitoring_index_status = null;
        
        // Dropping the target releases the activity and makes any later call hit the check above.
        this.target = null;
    }
}
