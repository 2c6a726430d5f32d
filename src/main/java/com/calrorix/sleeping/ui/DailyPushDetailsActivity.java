/*
 * Shows one day's pushed health report. onCreate reads the report date and a timestamp from the
 * launching Intent, then fetches that day's report for the current user on a new thread. The
 * response callback stores the report, the user and the date in fields, then posts message 1 to a
 * main-thread Handler. The Handler copies each section (heart rate, exercise, sleep, blood
 * pressure, blood sugar) out of the report and fills the bound TextViews, writing "--" for absent
 * values. Tapping a section's detail view opens HealthActivity or SleepActivity for that metric
 * and time. getIntentData must run before the fetch, because pushDate is the query key.
 */
package com.calrorix.sleeping.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.DailyPushBloodPressure;
import com.calrorix.sleeping.entity.DailyPushBloodSugar;
import com.calrorix.sleeping.entity.DailyPushExercise;
import com.calrorix.sleeping.entity.DailyPushHeartRate;
import com.calrorix.sleeping.entity.DailyPushReport;
import com.calrorix.sleeping.entity.DailyPushSleeping;
import com.calrorix.sleeping.entity.DailyReportDetailBena;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.UserDetailInfoBean;
import com.calrorix.sleeping.module.calrorix.health.HealthPager;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.TimeUtil;

@SuppressLint("SetTextI18n")
public class DailyPushDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are ButterKnife bindings, filled by DailyPushDetailsActivity_ViewBinding when
     * bind(this) runs in onCreate. The five *_detail views also act as click targets for the
     * second-level screens.
     */
    @BindView(R.id.report_date)
    TextView report_date;
    @BindView(R.id.person_weight)
    TextView person_weight;
    @BindView(R.id.person_height)
    TextView person_height;
    @BindView(R.id.person_gender)
    TextView person_gender;
    @BindView(R.id.person_age)
    TextView person_age;
    @BindView(R.id.heart_rate_times)
    TextView heart_rate_times;
    @BindView(R.id.anverage_heart_rate)
    TextView anverage_heart_rate;
    @BindView(R.id.hightest_heart_rate)
    TextView hightest_heart_rate;
    @BindView(R.id.lowerest_heart_rate)
    TextView lowerest_heart_rate;
    @BindView(R.id.run_task_completion_degree)
    TextView run_task_completion_degree;
    @BindView(R.id.heart_rate_status)
    TextView heart_rate_status;
    @BindView(R.id.heart_rate_detail)
    TextView heart_rate_detail;
    @BindView(R.id.hightest_heart_rate_time)
    TextView hightest_heart_rate_time;
    @BindView(R.id.lowerest_heart_rate_time)
    TextView lowerest_heart_rate_time;
    @BindView(R.id.run_status)
    TextView run_status;
    @BindView(R.id.run_text)
    TextView run_text;
    @BindView(R.id.run_detail)
    TextView run_detail;
    @BindView(R.id.consumption_of_heat)
    TextView consumption_of_heat;
    @BindView(R.id.run_times)
    TextView run_times;
    @BindView(R.id.sleep_status)
    TextView sleep_status;
    @BindView(R.id.sleep_time)
    TextView sleep_time;
    @BindView(R.id.sleep_detail)
    TextView sleep_detail;
    @BindView(R.id.deep_sleep_ratio_info)
    TextView deep_sleep_ratio_info;
    @BindView(R.id.quiet_sleep_ratio)
    TextView quiet_sleep_ratio;
    @BindView(R.id.blood_pressure_status)
    TextView blood_pressure_status;
    @BindView(R.id.blood_pressure_high_low)
    TextView blood_pressure_high_low;
    @BindView(R.id.blood_measure_status)
    TextView blood_measure_status;
    @BindView(R.id.blood_pressure_detail)
    TextView blood_pressure_detail;
    @BindView(R.id.blood_sugar_status)
    TextView blood_sugar_status;
    @BindView(R.id.blood_sugar_content)
    TextView blood_sugar_content;
    @BindView(R.id.blood_sugar_measure_status)
    TextView blood_sugar_measure_status;
    @BindView(R.id.blood_sugar_detail)
    TextView blood_sugar_detail;
    @BindView(R.id.heart_rate_text)
    TextView heart_rate_text;

    /**
     * Set in the response callback only when the response carries data, then read by refreshData
     * after message 1 is delivered.
     */
    private DailyPushReport reports;
    /**
     * Per-section slices of reports, copied out by refreshData. Each one that stays null makes
     * refreshUI skip that whole section, so its views keep their layout text.
     */
    private DailyPushHeartRate mHeartRate;
    private DailyPushBloodPressure mBloodPressure;
    private DailyPushBloodSugar mBloodSugar;
    private DailyPushExercise mExercise;
    private DailyPushSleeping mSleep;
    /**
     * Profile shown in the header rows; when it is null those rows are left untouched.
     */
    private UserDetailInfoBean user;
    private DailyReportDetailBena reportData;

    /**
     * Report date from the Intent. It is the fetch key and is shown in report_date, and its last
     * two characters become the index extra for HealthActivity.
     */
    private String pushDate;

    /**
     * Intent timestamp, 0 when the extra is absent, formatted into the time extra of every
     * HealthActivity launch.
     */
    private long forSleepDate;
    /**
     * Sleep end time taken from the report in refreshUI. It stays 0 until sleep data arrives, and
     * in that case the sleep click passes an empty time.
     */
    private long forSleepDetailDate;
    private String reportDate = "";

    /**
     * The fetch starts before the listeners are attached. Its results reach the views through the
     * main-thread Handler, so they are applied only after onCreate returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_push_detail);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.daily_push);
        getIntentData();
        getOneDetails();
        initView();
    }

    private void initView() {
        heart_rate_detail.setOnClickListener(this);
        run_detail.setOnClickListener(this);
        sleep_detail.setOnClickListener(this);
        blood_pressure_detail.setOnClickListener(this);
        blood_sugar_detail.setOnClickListener(this);
    }


    /**
     * pushDate has no default value, while forSleepDate falls back to 0.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        pushDate = intent.getStringExtra("dailyPushDate");
        forSleepDate = intent.getLongExtra("dailyPushDateForSleep", 0);
        Log.e("date", pushDate);
    }

    /**
     * Requests pushDate's report for the shown user's id. On a response, the sections are saved
     * only if the data is non-null, and message 1 is sent in every case. On an error, handlMessage
     * gets what 2 and the Volley error text.
     */
    public void getOneDetails() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkApi.getDailyPushDetail(String.valueOf(SleepingApp.getCurrentShowUser().getId()), pushDate
                        , new ResponseDataCallBack(DailyReportDetailBena.class) {
                    @Override
                    public void onResponse(ResponseDataBean response) {
                        Log.e("response", response.getErrmsg());
                        reportData = (DailyReportDetailBena) response.getData();
                        if (reportData != null) {
                            reports = reportData.reports;
                            user = reportData.user;
                            reportDate = reportData.date;
                        }
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        handlMessage(handler, 2, error.getMessage());
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * The no-argument constructor ties this Handler to the looper of the thread building the
     * activity, which is the main thread. Only what 1 is handled here: it refreshes the section
     * fields first, then the views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    refreshData(reports);
                    refreshUI();
                    break;
            }
        }
    };

    /**
     * Unpacks the report into the five section fields. On null it leaves them unchanged and passes
     * an empty-data message to handlMessage with what 2.
     */
    private void refreshData(DailyPushReport data) {
        if(data != null) {
            mBloodPressure = data.blood_pressure;
            mBloodSugar = data.blood_sugar;
            mExercise = data.exercise;
            mHeartRate = data.heartrate;
            mSleep = data.sleeping;
        } else {
            handlMessage(handler,2,"获取到的数据为空");
        }


    }

    /**
     * Each section is written only when its object is non-null. Inside a section, every null value
     * is shown as "--" with the same label and unit. The text variable collects blood pressure
     * advice.
     */
    @SuppressLint("SetTextI18n")
    private void refreshUI() {
        String text = "";
        report_date.setText(pushDate);
        if(user != null){
            person_gender.setText(getGender(user.gender));
            person_age.setText(user.age + "岁");
            person_height.setText(user.height + "cm");
            person_weight.setText(user.weight + "kg");
        }
        if (mHeartRate != null) {
            // The headline figure reuses avg, the same value as the average line.
            heart_rate_text.setText((mHeartRate.avg != null ? mHeartRate.avg : "--") + "次/分钟");
            if(mHeartRate.count == null){
                heart_rate_times.setText("测量次数：--次");
            }else {
                heart_rate_times.setText("测量次数：" + mHeartRate.count + "次");
            }
            if (mHeartRate.avg == null) {
                anverage_heart_rate.setText("平均心率：--次");
            }else {
                anverage_heart_rate.setText("平均心率：" + mHeartRate.avg + "次");
            }
            if (mHeartRate.max == null) {
                hightest_heart_rate.setText("最高心率：--次");
            }else {
                hightest_heart_rate.setText("最高心率：" + mHeartRate.max + "次");
            }
            if (mHeartRate.maxTime != null) {
                // maxTime is a numeric string, parsed with Long.decode and formatted as hour and
                // minute by TimeUtil. minTime below is handled the same way.
                hightest_heart_rate_time.setText(TimeUtil.milliToHourMinute(Long.decode(mHeartRate.maxTime)));
            }else {
                hightest_heart_rate_time.setText("--");
            }
            if (mHeartRate.min != null) {
                lowerest_heart_rate.setText("最低心率：" + mHeartRate.min + "次");
            }else {
                lowerest_heart_rate.setText("最低心率：--次");
            }
            if (mHeartRate.minTime != null) {
                lowerest_heart_rate_time.setText(TimeUtil.milliToHourMinute(Long.decode(mHeartRate.minTime)));
            }else {
                lowerest_heart_rate_time.setText("--");
            }
            if (mHeartRate.grade != null) {
                // Without a grade, the status view keeps its layout text.
                heart_rate_status.setText(getGrade(mHeartRate.grade.grade));
            }
        }
        if (mExercise != null) {
            if (mExercise.stepcount != null) {
                run_text.setText(mExercise.stepcount + "步");
                run_times.setText("今日跑步：" + mExercise.stepcount + "步");
            }else {
                run_times.setText("今日跑步：--步");
                run_text.setText("--步");
            }
            if (mExercise.percent != null) {
                run_task_completion_degree.setText("完成任务：" + mExercise.percent + "%");
            }else {
                run_task_completion_degree.setText("完成任务：--%");
            }
            if (mExercise.calories != null) {
                consumption_of_heat.setText("消耗热量：" + mExercise.calories + "卡路里");
            }else {
                consumption_of_heat.setText("消耗热量：--卡路里");
            }
        }
        if (mSleep != null) {
            // Saved for the sleep detail click.
            forSleepDetailDate = mSleep.endtime;
            int duretion = 0;
            if (mSleep.duration != null) {
                // Integer division by 60 drops the remainder, so a duration of 450 shows 7 hours.
                duretion = Integer.valueOf(mSleep.duration);
                sleep_time.setText("睡眠时间：" + duretion / 60 + "小时");
            }else {
                sleep_time.setText("睡眠时间：--小时");
            }
            if (mSleep.deep != null) {
                if(mSleep.duration != null){
                    // deep is taken as a share of duration. For example, 90 over 450 is 0.2, times
                    // 100 gives 20, and the int cast truncates any fraction. Without a duration,
                    // the raw deep value is shown as the percentage.
                    int percent = (int)((Float.parseFloat(mSleep.deep)/ Float.parseFloat(mSleep.duration)) * 100);
                    deep_sleep_ratio_info.setText("深度睡眠比例：" + percent + "%");
                }else {
                    deep_sleep_ratio_info.setText("深度睡眠比例：" + mSleep.deep + "%");
                }
            }else {
                deep_sleep_ratio_info.setText("深度睡眠比例：--%");
            }
            if (mSleep.recovery != null) {
                if(mSleep.duration != null){
                    // Same ratio for recovery: for example, 135 of 450 gives 30.
                    int percent = (int)((Float.parseFloat(mSleep.recovery)/ Float.parseFloat(mSleep.duration)) * 100);
                    quiet_sleep_ratio.setText("安静睡眠比例：" + percent + "%");
                }else {
                    quiet_sleep_ratio.setText("安静睡眠比例：" + mSleep.recovery + "%");
                }
            }else {
                quiet_sleep_ratio.setText("安静睡眠比例：--%");
            }
        }
        if (mBloodPressure != null) {
            if(mBloodPressure.diastolic != null){
                // systolicGrade advice is added only when systolic is present. With no systolic
                // value, or no advice, text stays empty and blood_measure_status is set to an
                // empty string.
                if(mBloodPressure.systolic != null){
                    blood_pressure_high_low.setText("低压:" + mBloodPressure.diastolic + "高压:" + mBloodPressure.systolic);
                    if(mBloodPressure.systolicGrade != null && mBloodPressure.systolicGrade.advice != null){
                        text = text + mBloodPressure.systolicGrade.advice;
                    }
                }else {
                    blood_pressure_high_low.setText("低压:" + mBloodPressure.diastolic + "高压:--");
                }
            }else if(mBloodPressure.systolic != null){
                blood_pressure_high_low.setText("低压:--" + "高压:" + mBloodPressure.systolic);
                if(mBloodPressure.systolicGrade != null && mBloodPressure.systolicGrade.advice != null){
                    text = text + mBloodPressure.systolicGrade.advice;
                }
            }else {
                blood_pressure_high_low.setText("低压:--" + "高压:--");
            }
            blood_measure_status.setText(text);
        }

        if (mBloodSugar != null) {
            // The value is shown with a fixed unit suffix, and "--" replaces it when it is null.
            if (mBloodSugar.value != null) {
                blood_sugar_content.setText(mBloodSugar.value + "mol/L");
            }else {
                blood_sugar_content.setText("--" + "mol/L");
            }
            // A null grade leaves the measure status untouched. A grade whose advice is null or
            // empty shows the no-data message instead.
            if (mBloodSugar.grade != null) {
                if(TextUtils.isEmpty(mBloodSugar.grade.advice)){
                    blood_sugar_measure_status.setText("没有测量数据");
                }else {
                    blood_sugar_measure_status.setText(mBloodSugar.grade.advice);
                }

            }
        }

    }

    //点击进入二级界面
    @Override
    public void onClick(View v) {
        // Formatted from the Intent timestamp on each click and shared by the four HealthActivity
        // launches.
        String currentTime = TimeUtil.milliToDateTime(forSleepDate);
        switch (v.getId()) {
            case R.id.heart_rate_detail://心率
                intentToHealth("heartrate", currentTime);
                break;
            case R.id.run_detail://跑步
                intentToHealth("exercise", currentTime);
                break;
            case R.id.sleep_detail://睡眠
                // Appending "000" multiplies the stored end time by 1000 before formatting, so
                // 1500 becomes 1500000. With no sleep data the value is 0, and an empty time is
                // passed instead.
                if (forSleepDetailDate != 0) {
                    String time = forSleepDetailDate + "000";
                    String sleepTime = TimeUtil.milliToDateTime(Long.decode(time));
                    intentToSleep(String.valueOf(SleepingApp.getCurrentShowUser().getId()), sleepTime);
                } else {
                    intentToSleep(String.valueOf(SleepingApp.getCurrentShowUser().getId()), "");
                }
                break;
            case R.id.blood_pressure_detail://血压
                intentToHealth("blood_pressure", currentTime);
                break;
            case R.id.blood_sugar_detail://血糖
                intentToHealth("blood_sugar", currentTime);
                break;
            default:
                break;
        }
    }

    /**
     * Packs the metric type, the DAILY data type name, a day index and the time. The index is the
     * last two characters of pushDate parsed as an int, so a date ending in "07" gives 7. This
     * means pushDate must have at least two characters and end in digits.
     */
    private void intentToHealth(String type, String time) {
        Intent intent = new Intent();
        intent.setClass(this, HealthActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("dataType", HealthPager.DataType.DAILY.name());
        intent.putExtra("index", Integer.parseInt(pushDate.substring(pushDate.length() - 2, pushDate.length())));
        intent.putExtra("time", time);
        startActivity(intent);
    }

    /**
     * Opens SleepActivity for the given user id and time; the time may be empty.
     */
    private void intentToSleep(String userId, String time) {
        Intent intent = new Intent();
        intent.setClass(this, SleepActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("time",time);
        startActivity(intent);
    }


}
