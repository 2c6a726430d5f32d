/*
 * Shows one week's health report for the user returned by SleepingApp.getCurrentShowUser(), for
 * the week named by the launching intent. A worker thread starts the network request. Its success
 * callback stores the response and posts message 1 to the handler. The handler then unpacks the
 * response into per-section fields (initData) and fills the views (refreshUI). Errors post message
 * 2, which shows a toast. Each line chart is built by a construct method that refills the shared
 * label lists, followed at once by chartSet, which reads those lists, so the two calls must stay
 * paired.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.WeeklyReportExerciseStepCountBean;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.UserDetailInfoBean;
import com.calrorix.sleeping.entity.WeeklyReportBloodPressurSystolicGradBean;
import com.calrorix.sleeping.entity.WeeklyReportBloodPressureBean;
import com.calrorix.sleeping.entity.WeeklyReportBloodPressureChartData;
import com.calrorix.sleeping.entity.WeeklyReportBloodSugarBean;
import com.calrorix.sleeping.entity.WeeklyReportBloodSugarBefore;
import com.calrorix.sleeping.entity.WeeklyReportBloodSugarCharData;
import com.calrorix.sleeping.entity.WeeklyReportBloodSystolicBean;
import com.calrorix.sleeping.entity.WeeklyReportContainerBean;
import com.calrorix.sleeping.entity.WeeklyReportDetailBean;
import com.calrorix.sleeping.entity.WeeklyReportDiastolicBean;
import com.calrorix.sleeping.entity.WeeklyReportExerciseBean;
import com.calrorix.sleeping.entity.WeeklyReportExerciseChartData;
import com.calrorix.sleeping.entity.WeeklyReportHeartChartData;
import com.calrorix.sleeping.entity.WeeklyReportHeartRateBean;
import com.calrorix.sleeping.entity.WeeklyReportSleepBean;
import com.calrorix.sleeping.entity.WeeklyReportSleepChartData;
import com.calrorix.sleeping.entity.WeeklyReportSleepDeepBean;
import com.calrorix.sleeping.entity.WeeklyReportSleepreCoveryBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.TimeUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.CircleChartView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class WeeklyHealthDetailActivity extends BaseActivity{
    @BindView(R.id.circleView)
    CircleChartView circleView;
    @BindView(R.id.person_age)
    TextView person_age;
    @BindView(R.id.person_gender)
    TextView person_gender;
    @BindView(R.id.person_height)
    TextView person_height;
    @BindView(R.id.person_weight)
    TextView person_weight;
    @BindView(R.id.blood_pressure_lineChart)
    LineChartView blood_pressure_lineChart;
    @BindView(R.id.report_date)
    TextView report_date;
    @BindView(R.id.abnormal_blood_pressure_times)
    TextView abnormal_blood_pressure_times;
    @BindView(R.id.most_high_blood_pressure_one_week)
    TextView most_high_blood_pressure_one_week;
    @BindView(R.id.most_low_blood_pressure_one_week)
    TextView most_low_blood_pressure_one_week;
    @BindView(R.id.high_blood_pressure_alarm_one_week)
    TextView high_blood_pressure_alarm_one_week;
    @BindView(R.id.low_blood_pressure_alarm_times)
    TextView low_blood_pressure_alarm_times;
    @BindView(R.id.blood_pressure_measurement_frequency_times)
    TextView blood_pressure_measurement_frequency_times;
    @BindView(R.id.high_alert_times)
    TextView high_alert_times;
    @BindView(R.id.average_heart_rate_times)
    TextView average_heart_rate_times;
    @BindView(R.id.Abnormal_blood_glucose_alarm)
    TextView Abnormal_blood_glucose_alarm;

    @BindView(R.id.steps_times_one_week)
    TextView steps_times_one_week;
    @BindView(R.id.total_mileage_of_one_week)
    TextView total_mileage_of_one_week;
    @BindView(R.id.burn_calories_of_one_week)
    TextView burn_calories_of_one_week;
    @BindView(R.id.highest_single_day_times)
    TextView highest_single_day_times;
    @BindView(R.id.lowest_single_day_times)
    TextView lowest_single_day_times;
    @BindView(R.id.physiological_safety_at_night_times)
    TextView physiological_safety_at_night_times;
    @BindView(R.id.abnormal_heart_rate_times)
    TextView abnormal_heart_rate_times;
    @BindView(R.id.detection_times)
    TextView detection_times;
    @BindView(R.id.highest_heart_rate_times)
    TextView highest_heart_rate_times;
    @BindView(R.id.lowest_heart_rate_times)
    TextView lowest_heart_rate_times;
    @BindView(R.id.average_sleep_time_one_week)
    TextView average_sleep_time_one_week;
    @BindView(R.id.average_depth_of_sleep_one_week)
    TextView average_depth_of_sleep_one_week;
    @BindView(R.id.average_shallow_of_sleep_one_week)
    TextView average_shallow_of_sleep_one_week;
    @BindView(R.id.sleep_lineChart)
    LineChartView sleep_lineChart;
    @BindView(R.id.standard_times)
    TextView standard_times;
    @BindView(R.id.exercise_monitoring_index_status)
    TextView exercise_monitoring_index_status;
    @BindView(R.id.exercise_lineChart)
    LineChartView exercise_lineChart;
    @BindView(R.id.heart_rate_lineChart)
    LineChartView heart_rate_lineChart;
    @BindView(R.id.blood_sugar_lineChart)
    LineChartView blood_sugar_lineChart;
    @BindView(R.id.blood_sugar_doctor_advice)
    TextView blood_sugar_doctor_advice;
    @BindView(R.id.heart_rate_doctor_advice)
    TextView heart_rate_doctor_advice;
    @BindView(R.id.exercise_doctor_advice)
    TextView exercise_doctor_advice;
    @BindView(R.id.sleep_doctor_advice)
    TextView sleep_doctor_advice;
    @BindView(R.id.blood_pressure_doctor_advice)
    TextView blood_pressure_doctor_advice;
    @BindView(R.id.exercise_advice)
    TextView exercise_advice;

    /**
     * Week key read from the "weeklyDate" intent extra and sent as-is to the report request; it
     * stays null if the extra is absent.
     */
    private String date;
    /**
     * Response payload written by the network callback. It is read only after message 1 reaches
     * the handler, and initData expects it and its reports container to be non-null at that point.
     */
    private WeeklyReportDetailBean reportDetailBean;

    /**
     * These fields hold the report broken down by section. initData fills them once per response
     * and refreshUI reads them. Any of them may be null when the response omits that section, so
     * each read in refreshUI is guarded.
     */
    private  WeeklyReportContainerBean mContainerBean;
    public  WeeklyReportExerciseStepCountBean mExerciseStepCount;
    public  WeeklyReportSleepreCoveryBean mSleepRecovery;
    public  WeeklyReportBloodPressurSystolicGradBean mSleepDeepGrade;
    public  WeeklyReportSleepDeepBean mSleepDeep;
    private WeeklyReportBloodPressureBean mBloodPressure;
    private WeeklyReportBloodSugarBefore mBloodSugarBefore;
    private WeeklyReportBloodSugarBean mBlood_sugar;
    private WeeklyReportDiastolicBean mDiastolic;
    private WeeklyReportSleepBean mSleeping;
    private WeeklyReportHeartRateBean mHeartrate;
    private WeeklyReportExerciseBean mExercice;
    private WeeklyReportBloodSystolicBean mSystolic;
    public UserDetailInfoBean user;
    private String startOfWeek;
    private String endOfWeek;
    private  WeeklyReportBloodPressureChartData mBloodPressurChart[];
    public  WeeklyReportBloodPressureChartData mExerciseChart[];
    /**
     * Bottom (day) and top (value) axis labels shared by all charts. Every construct method clears
     * and refills both lists, so they only describe the chart built most recently.
     */
    private List<String> bottomLabel = new ArrayList<>();
    private List<String> topLabel = new ArrayList<>();
    /**
     * The Handler is created with no Looper argument, so it binds to the thread that builds the
     * activity; UI work triggered from the network callback is funnelled through it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // initData must run before refreshUI, because refreshUI reads only the section
                // fields that initData sets from reportDetailBean.
                case 1:
                    initData();
                    refreshUI();
                    break;
                case 2:
                    // The toast text is read from the message bundle under the key "message"; a
                    // message without that key yields null text.
                    ToastUtil.simpleToast(msg.getData().getString("message"));
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_health_detail);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.weekly_health);
        // The date has to be read before getDetailInfo, because the request uses the date field
        // when the worker thread runs.
        getIntentDate();
        initView();
        getDetailInfo();
    }

    private void getIntentDate() {
        date = getIntent().getStringExtra("weeklyDate");
    }
   /**
    * Sizes the circle chart from the screen width. For example, a 1080-pixel-wide display gives a
    * largest radius of 270.
    */
   private void initView(){
        WindowManager wm = WeeklyHealthDetailActivity.this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        circleView.setBigestCircleRadius((int) (width/4f));
       circleView.isShowWeeklyText(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The thread only issues the request; results come back through the callback, which hands off
     * to the handler instead of touching views directly.
     */
    private void getDetailInfo() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkApi.getOneWeeklyReportDetail(String.valueOf(SleepingApp.getCurrentShowUser().getId()), date, new ResponseDataCallBack<WeeklyReportDetailBean>(WeeklyReportDetailBean.class) {

                    @Override
                    public void onResponse(ResponseDataBean<WeeklyReportDetailBean> response) {
                        // The payload is stored before the message is sent, so the handler sees it
                        // when case 1 runs.
                        reportDetailBean = response.getData();
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Passes the error text to the handler under what 2, the case that shows a
                        // toast.
                        handlMessage(handler, 2, error.getMessage());

                    }
                });
            }
        });
        thread.start();

    }
    /**
     * Copies the nested sections out of the response. Child fields are read only when their parent
     * section is present, so a missing section leaves its children at their previous values, which
     * are null on the first load. mSleepDeepGrade is null whenever deep sleep is absent.
     */
    private void initData(){
        mContainerBean = reportDetailBean.reports;
        mBloodPressure = mContainerBean.blood_pressure;
        mBlood_sugar = mContainerBean.blood_sugar;
        mSleeping = mContainerBean.sleeping;
        mHeartrate =mContainerBean.heartrate;
        mExercice = mContainerBean.exercise;
        user = reportDetailBean.user;
        startOfWeek = reportDetailBean.startOfWeek;
        endOfWeek = reportDetailBean.endOfWeek;
        if(mBloodPressure != null) {
            mSystolic = mBloodPressure.systolic;
            mDiastolic = mBloodPressure.diastolic;
        }
        if(mBlood_sugar != null){
            mBloodSugarBefore = mBlood_sugar.before;
        }
        if(mExercice != null){
            mExerciseStepCount = mExercice.stepcount;
        }
        if(mSleeping != null){
            mSleepDeep = mSleeping.deep;
            mSleepRecovery = mSleeping.recovery;
            mSleepDeepGrade = mSleepDeep != null ? mSleepDeep.grade : null;
        }

    }
    /**
     * Fills each section whose data exists and builds the circle chart list in a fixed order:
     * systolic, diastolic, heart rate, exercise, the three blood-sugar phases, then sleep. That is
     * up to eight entries. Advice texts are joined into totalAdvice as each section is handled. A
     * missing section leaves its views with the layout's text and adds nothing to the circle.
     */
    private void refreshUI() {
        String totalAdvice = "";
        List<CircleChartView.DataBean> mDataList = new ArrayList<>();
        if (user != null) {
            person_gender.setText(getGender(user.gender));
            person_age.setText(Math.abs(user.age) + "岁");
            person_height.setText(user.height + "cm");
            person_weight.setText(user.weight + "kg");
        }
        /*
        血压
         */
        if(mBloodPressure !=null) {
            int wearningTimes = 0;
            // constructData refills the shared label lists, and chartSet reads them straight away;
            // another construct call in between would give this chart the wrong labels.
            List<PointValue> bloodPressureValues = constructData(mBloodPressure.chart);
            chartSet(blood_pressure_lineChart, bloodPressureValues, bottomLabel, topLabel);
            CircleChartView.DataBean dataBean = new CircleChartView.DataBean();
            CircleChartView.DataBean dataBeanDiastolic = new CircleChartView.DataBean();
            dataBean.desc = "高压";
            // A missing grade falls back to level 1 for both pressure readings, so the circle
            // always gets two pressure entries when the section exists.
            if(mBloodPressure.systolic != null  && mBloodPressure.systolic.grade!=null) {
                dataBean.level = mBloodPressure.systolic.grade.grade;
            }else{
                dataBean.level = 1;
            }
            dataBeanDiastolic.desc = "低压";
            if(mBloodPressure.diastolic != null  && mBloodPressure.diastolic.grade!=null) {
                dataBeanDiastolic.level = mBloodPressure.diastolic.grade.grade;
            }else{
                dataBeanDiastolic.level = 1;
            }
            mDataList.add(dataBean);
            mDataList.add(dataBeanDiastolic);
            if(mBloodPressure.systolic != null){
                wearningTimes += mBloodPressure.systolic.warning;
            }
            if(mBloodPressure.diastolic != null){
                wearningTimes += mBloodPressure.diastolic.warning;

            }
            // Advice is appended with no separator, and only when non-empty.
            if(!TextUtils.isEmpty(mBloodPressure.advice)){
                totalAdvice += mBloodPressure.advice;
            }
            if(TextUtils.isEmpty(mBloodPressure.advice)){
                blood_pressure_doctor_advice.setText("没有测量数据");
            }else{
                blood_pressure_doctor_advice.setText(mBloodPressure.advice);
            }

        }
        if(startOfWeek != null && endOfWeek !=null){
            // The week bounds are treated as seconds and turned into milliseconds by appending
            // three zeros before decoding. For example, "1500000000" becomes 1500000000000.
            String getStart=TimeUtil.milliToDotDate(Long.decode(startOfWeek+"000"));
            String getEnd = TimeUtil.milliToDotDate(Long.decode(endOfWeek+"000"));
            report_date.setText(getStart+"-"+getEnd);
        }
        /*
        心率
         */
        if(mHeartrate!=null){
            // The abnormal count is the sum of high and low warnings; for example, 3 high and 2
            // low show as "5次".
            abnormal_heart_rate_times.setText(( mHeartrate.highWarning+mHeartrate.lowWarning)+"次");
            detection_times.setText(mHeartrate.count +"次");
            highest_heart_rate_times.setText(mHeartrate.max+"次/分钟");
            lowest_heart_rate_times.setText(mHeartrate.min+"次/分钟");
            high_alert_times.setText(mHeartrate.highWarning+"次");
            average_heart_rate_times.setText(mHeartrate.avg+"次/分钟");
            List<PointValue> heartRateValues = constructHeartRateData(mHeartrate.chart);
            chartSet(heart_rate_lineChart,heartRateValues,bottomLabel,topLabel);
            CircleChartView.DataBean dataBean = new CircleChartView.DataBean();
            dataBean.desc = "心率";
            // Heart rate defaults to level 1 without a grade, like blood pressure.
            if(mHeartrate.grade!= null){
                dataBean.level = mHeartrate.grade.grade;
            }else{
                dataBean.level = 1;
            }
            mDataList.add(dataBean);
            if(!TextUtils.isEmpty(mHeartrate.advice)){
                totalAdvice +=mHeartrate.advice;
            }
            if(TextUtils.isEmpty(mHeartrate.advice)){
                heart_rate_doctor_advice.setText("没有测量数据");
            }else{
                heart_rate_doctor_advice.setText(mHeartrate.advice);
            }
        }

        if(mDiastolic != null && mSystolic != null){
            // Both readings are needed here, and with them mBloodPressure is set.
            abnormal_blood_pressure_times.setText((mSystolic.warning + mDiastolic.warning)+"次");
            most_high_blood_pressure_one_week.setText(mSystolic.max+"mmHg");
            most_low_blood_pressure_one_week.setText(mDiastolic.max+"mmHg");
            high_blood_pressure_alarm_one_week.setText(mSystolic.warning+"次");
            low_blood_pressure_alarm_times.setText(mDiastolic.warning+"次");
            // mBloodPressure.count is shown with a day suffix.
            blood_pressure_measurement_frequency_times.setText(mBloodPressure.count+"天");
        }
       /*
       运动
        */
        if(mExercice != null){
            // Step figures depend on the stepcount sub-bean, while distance and calories come from
            // the exercise section itself, so they show even when stepcount is absent.
            if(mExerciseStepCount != null){
                standard_times.setText("达标"+mExerciseStepCount.reachDays+"天");
                steps_times_one_week.setText(mExerciseStepCount.sum +"步");
            }
            total_mileage_of_one_week.setText(mExercice.distance+"公里");
            burn_calories_of_one_week.setText(mExercice.calories+"卡路里");
            if(mExerciseStepCount != null){
                highest_single_day_times.setText(mExerciseStepCount.max+"步");
                lowest_single_day_times.setText(mExerciseStepCount.min+"步");
            }
            List<PointValue> exerciseValues = constructExerciseData(mExercice.chart);
            chartSet(exercise_lineChart,exerciseValues,bottomLabel,topLabel);
            CircleChartView.DataBean dataBean = new CircleChartView.DataBean();
            dataBean.desc = "运动";
            // Exercise falls back to level 2 when no grade exists, unlike the level 1 used for
            // pressure, heart rate and sleep.
            if(mExercice.stepcount != null && mExercice.stepcount.grade!=null){
                dataBean.level = mExercice.stepcount.grade.grade;
            }else{
                dataBean.level = 2;
            }
            mDataList.add(dataBean);
            // The grade's device text is used both as the exercise advice here and, through the
            // mirrored condition below, as part of totalAdvice; the two conditions must stay exact
            // opposites.
            if(mExerciseStepCount == null || mExerciseStepCount.grade == null || TextUtils.isEmpty(mExerciseStepCount.grade.device)){
                exercise_advice.setText("没有测量数据");
            }else{
                exercise_advice.setText(mExerciseStepCount.grade.device);
            }
            if(mExerciseStepCount != null && mExerciseStepCount.grade != null && !TextUtils.isEmpty(mExerciseStepCount.grade.device)){
                totalAdvice += mExerciseStepCount.grade.device;
            }
        }
       /*
       血糖
        */
        if(mBlood_sugar != null){
            // The abnormal glucose count covers only the before-meal phase and adds its high and
            // low warnings.
            if(mBloodSugarBefore != null){
                Abnormal_blood_glucose_alarm.setText((mBloodSugarBefore.highWarning + mBloodSugarBefore.lowWarning )+ "次");
            }
            // When the before-meal grade is missing, the advice view is left unchanged rather than
            // showing the no-data text.
            if(mBlood_sugar.before != null  && mBlood_sugar.before.grade!=null){
                if(TextUtils.isEmpty(mBlood_sugar.before.grade.device)){
                    blood_sugar_doctor_advice.setText("没有测量数据");
                }else{
                    blood_sugar_doctor_advice.setText(mBlood_sugar.before.grade.device);
                }
             }
            List<PointValue> sugarValues = constructBloodSugarData(mBlood_sugar.chart);
            chartSet(blood_sugar_lineChart,sugarValues,bottomLabel,topLabel);
            CircleChartView.DataBean dataBean = new CircleChartView.DataBean();
            CircleChartView.DataBean dataBeanAfter = new CircleChartView.DataBean();
            CircleChartView.DataBean dataBeanTwo_hour = new CircleChartView.DataBean();
            dataBean.desc = "血糖-饭前";
            // Each blood-sugar phase falls back to level 0 without a grade, and all three entries
            // are always added when the section exists.
            if(mBlood_sugar.before != null  && mBlood_sugar.before.grade!=null){
                dataBean.level = mBlood_sugar.before.grade.grade;
            }else{
                dataBean.level = 0;
            }
            mDataList.add(dataBean);
            dataBeanAfter.desc = "血糖-饭后";
            if(mBlood_sugar.after != null  && mBlood_sugar.after.grade!=null){
                dataBeanAfter.level = mBlood_sugar.after.grade.grade;
            }else{
                dataBeanAfter.level = 0;
            }
            mDataList.add(dataBeanAfter);
            dataBeanTwo_hour.desc = "血糖-两小时后";
            if(mBlood_sugar.two_hour != null  && mBlood_sugar.two_hour.grade!=null){
                dataBeanTwo_hour.level = mBlood_sugar.two_hour.grade.grade;
            }else{
                dataBeanTwo_hour.level = 0;
            }
            mDataList.add(dataBeanTwo_hour);
            // Blood-sugar advice is taken from the section's advice field, not from the device
            // text shown in blood_sugar_doctor_advice.
            if(!TextUtils.isEmpty(mBlood_sugar.advice)){
                totalAdvice += mBlood_sugar.advice;
            }
        }
        /*
        睡眠
         */
        if(mSleeping !=null){
            // Built from the deep-sleep device text, then a comma plus the recovery device text.
            // If only recovery text exists, the result starts with a comma, for example ",text".
            String sleepAdvice = "";
            if(mSleeping.deep !=null){
                if(mSleeping.deep.grade != null){
                    if(mSleeping.deep.grade.device != null){
                        sleepAdvice += mSleeping.deep.grade.device;
                    }else{
                        sleepAdvice +="";
                    }
                }
            }
            if (mSleeping.recovery !=null){
                if(mSleeping.recovery.grade != null){
                    if(mSleeping.recovery.grade.device!= null){
                        sleepAdvice += ","+mSleeping.recovery.grade.device;
                    }else{
                        sleepAdvice +="";
                    }

                }
                // The recovery average is taken as a share of total duration; for example, an
                // average of 14400000 over 28800000 gives 50 percent, which rates "良". A zero
                // duration skips the division and also shows "良".
                if(mSleeping.duration != 0){
                    int percent = (int)(((float)mSleeping.recovery.avg / (float)mSleeping.duration) * 100);
                    if(percent >=50){
                        physiological_safety_at_night_times.setText("良");
                    }else{
                        physiological_safety_at_night_times.setText("差");
                    }
                }else{
                    physiological_safety_at_night_times.setText("良");
                }

            }
            if(TextUtils.isEmpty(sleepAdvice)){
                sleep_doctor_advice.setText("没有测量数据");
            }else {
                sleep_doctor_advice.setText(sleepAdvice);
            }
            // Duration is passed as milliseconds to setTimeFormate, which shows only the hours and
            // minutes parts.
            setTimeFormate(average_sleep_time_one_week,mSleeping.duration);
            if(mSleepDeep != null){
                setTimeFormate(average_depth_of_sleep_one_week,mSleepDeep.avg);
            }
            if(mSleepRecovery != null){
                setTimeFormate(average_shallow_of_sleep_one_week,mSleepRecovery.avg);
            }

            List<PointValue> sleepValues = constructSleepData(mSleeping.chart);
            chartSet(sleep_lineChart,sleepValues,bottomLabel,topLabel);
            CircleChartView.DataBean dataBean = new CircleChartView.DataBean();
            dataBean.desc = "睡眠";
            // The sleep circle level comes from the recovery grade, not from deep sleep, and
            // defaults to 1.
            if (mSleepRecovery != null && mSleepRecovery.grade != null) {
                dataBean.level = mSleepRecovery.grade.grade;
            } else {
                dataBean.level = 1;
            }
            mDataList.add(dataBean);
            // A comma always precedes the sleep text in totalAdvice, even when nothing came before
            // it.
            if(!TextUtils.isEmpty(sleepAdvice) && (sleepAdvice!=null)){
                totalAdvice +=","+sleepAdvice;
            }

        }
        // The combined advice of all sections is shown in exercise_doctor_advice; if every section
        // had no advice, that view shows the no-data text.
        if(TextUtils.isEmpty(totalAdvice)){
            exercise_doctor_advice.setText("没有测量数据");
        }else{
            exercise_doctor_advice.setText(totalAdvice);
        }

        // setData replaces the circle data with the list built above; invalidate asks the view to
        // redraw with it.
        circleView.setData(mDataList);
        circleView.invalidate();
    }

    /**
     * The time text from TimeUtil.milliToDuration is split on ":". Only the first two parts are shown,
     * as "hours" and "minutes".
     */
    private void setTimeFormate(TextView view,long date){
        String time = TimeUtil.milliToDuration(date);
        String timeStrings[] = time.split(":");
        view.setText(timeStrings[0] + "小时" + timeStrings[1] + "分钟");
    }
    /**
     * Plots systolic pressure divided by 20 so values fit the chart's 0 to 10 height; a reading of
     * 130 lands at about 6.5. An empty or null chart yields eight flat points at height 1 with
     * placeholder labels, and chartSet shows only the first seven.
     */
    private List<PointValue> constructData(List<WeeklyReportBloodPressureChartData> chart) {
        List<PointValue> mValues = new ArrayList<PointValue>();
        bottomLabel.clear();
        topLabel.clear();
        if(chart != null && chart.size() >0){
            for (int i = 0; i < chart.size(); ++i) {
                mValues.add(new PointValue(i, chart.get(i).systolic/20));
                // The bottom label is the piece after the last hyphen, such as the day of a
                // year-month-day string. A null date adds no bottom label while the top label is
                // still added, so the bottom list can be shorter and later labels shift left.
                if(chart.get(i).date != null){
                    String str[] = chart.get(i).date.split("-");
                    bottomLabel.add(str[str.length-1]);
                }
                topLabel.add(""+chart.get(i).systolic);
            }

        }else{
            for (int i = 0; i < 8; ++i) {
                mValues.add(new PointValue(i, 1f));
                bottomLabel.add("1");
                topLabel.add("--");
            }
        }
        return mValues;
    }


    /**
     * Blood-sugar values are plotted unscaled, and the raw value is also shown as the top label.
     */
    private List<PointValue> constructBloodSugarData(List<WeeklyReportBloodSugarCharData> chart) {
        List<PointValue> mValues = new ArrayList<PointValue>();
        bottomLabel.clear();
        topLabel.clear();
        if(chart != null && chart.size() >0){
            for (int i = 0; i < chart.size(); ++i) {
                mValues.add(new PointValue(i, chart.get(i).value));
                if(chart.get(i).date != null){
                    String str[] = chart.get(i).date.split("-");
                    bottomLabel.add(str[str.length-1]);
                }
                topLabel.add(""+chart.get(i).value);
            }

        }else{
            for (int i = 0; i < 8; ++i) {
                mValues.add(new PointValue(i, 1f));
                bottomLabel.add("1");
                topLabel.add("--");
            }
        }
        return mValues;
    }

    /**
     * Step counts are divided by 2000 to fit the 0 to 10 height; 12000 steps plot at 6.
     */
    private List<PointValue> constructExerciseData(List<WeeklyReportExerciseChartData> chart) {
        List<PointValue> mValues = new ArrayList<PointValue>();
        bottomLabel.clear();
        topLabel.clear();
        if(chart != null && chart.size() >0){
            for (int i = 0; i < chart.size(); ++i) {
                mValues.add(new PointValue(i, chart.get(i).stepcount/2000));
                if(chart.get(i).date != null){
                    String str[] = chart.get(i).date.split("-");
                    bottomLabel.add(str[str.length-1]);
                }
                topLabel.add(""+chart.get(i).stepcount);
            }

        }else{
            for (int i = 0; i < 8; ++i) {
                mValues.add(new PointValue(i, 1f));
                bottomLabel.add("1");
                topLabel.add("--");
            }
        }
        return mValues;
    }
    /**
     * Heart rate is divided by 10, so 72 beats plot at about 7.
     */
    private List<PointValue> constructHeartRateData(List<WeeklyReportHeartChartData> chart) {
        List<PointValue> mValues = new ArrayList<PointValue>();
        bottomLabel.clear();
        topLabel.clear();
        if(chart != null && chart.size() >0){
            for (int i = 0; i < chart.size(); ++i) {
                mValues.add(new PointValue(i, chart.get(i).heartrate/10));
                if(chart.get(i).date != null){
                    String str[] = chart.get(i).date.split("-");
                    bottomLabel.add(str[str.length-1]);
                }
                topLabel.add(""+chart.get(i).heartrate);
            }

        }else{
            for (int i = 0; i < 8; ++i) {
                mValues.add(new PointValue(i, 1f));
                bottomLabel.add("1");
                topLabel.add("--");
            }
        }
        return mValues;
    }

    /**
     * Only the deep value is plotted, divided by 20, and the raw deep value is shown as the top
     * label.
     */
    private List<PointValue> constructSleepData(List<WeeklyReportSleepChartData> chart) {
        List<PointValue> mValues = new ArrayList<PointValue>();
        bottomLabel.clear();
        topLabel.clear();
        if(chart != null && chart.size() >0){
            for (int i = 0; i < chart.size(); ++i) {
                mValues.add(new PointValue(i, chart.get(i).deep/20));
                if(chart.get(i).date != null){
                    String str[] = chart.get(i).date.split("-");
                    bottomLabel.add(str[str.length-1]);
                }
                topLabel.add(""+chart.get(i).deep);
            }

        }else{
            for (int i = 0; i < 8; ++i) {
                mValues.add(new PointValue(i, 1f));
                bottomLabel.add("1");
                topLabel.add("--");
            }
        }
        return mValues;
    }

    /**
     * Draws one filled cubic line with bottom and top label axes fixed at seven slots, x from 0 to
     * 6, and a blank ten-step y axis. The label lists must come from the construct call that
     * produced the values.
     */
    private void chartSet(LineChartView iChart, List<PointValue> values, List<String> bottomLabel,List<String> topLabel) {
        iChart.setInteractive(true);
        iChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        iChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        //底部X轴
        Axis axisX = new Axis();
        //顶部轴
        Axis axisTop = new Axis();
        //左侧轴
        Axis axisY = new Axis();
        //横坐标值
        ArrayList<AxisValue> axisValuesX = new ArrayList<>();
        //顶部刻度值
        ArrayList<AxisValue> axisValuesTop = new ArrayList<>();
        //左侧刻度值
        ArrayList<AxisValue> axisValuesY = new ArrayList<>();

        // Slots past the end of the bottom labels show "-". topLabel is read at the same index,
        // which stays in range because the construct methods add at least as many top labels as
        // bottom labels.
        for (int i = 0; i < 7; ++i) {
            if((bottomLabel.size()-1) >= i) {
                axisValuesX.add(new AxisValue(i).setValue(i).setLabel(bottomLabel.get(i)));
                axisValuesTop.add(new AxisValue(i).setValue(i).setLabel(topLabel.get(i)));
            }else{
                axisValuesX.add(new AxisValue(i).setValue(i).setLabel("-"));
                axisValuesTop.add(new AxisValue(i).setValue(i).setLabel("-"));
            }
        }
        // Ten empty-label y values exist only to draw horizontal grid lines, since auto-generation
        // is turned off below.
        for (int i = 0; i < 10; ++i) {
            axisValuesY.add(new AxisValue(i).setLabel(""));
        }
        axisX.setValues(axisValuesX);
        axisTop.setValues(axisValuesTop);
        //显示网格线
        axisX.setHasLines(true);
        //显示分隔线
        axisX.setHasSeparationLine(true);
        axisY.setValues(axisValuesY);

        axisY.setHasLines(true);
        //不显示分隔线
        axisY.setHasSeparationLine(false);
        //改变自动生成左侧刻度值属性
        axisY.setAutoGenerated(false);
        Line line = new Line(values)
                .setColor(getResources().getColor(R.color.color_00f0dc)).setCubic(true);//曲线是否平滑
        line.setFilled(true);
        // A zero point radius hides the markers, leaving only the smoothed filled curve.
        line.setPointRadius(0);
        line.setAreaTransparency(100);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData();
        //为LineChartData数据类设置数据
        data.setLines(lines);
        //为底部X轴设置样式
        data.setAxisXBottom(axisX);
        //为顶部X轴设置样式
        data.setAxisXTop(axisTop);
        //为左侧Y轴设置样式
        data.setAxisYLeft(axisY);
        iChart.setLineChartData(data);

        //整个LineChartView 的展示位置
        Viewport v = iChart.getMaximumViewport();
        // The maximum viewport is fixed to x 0 to 6 and y 0 to 10, which matches the seven label
        // slots and the scaled heights. Points past index 6 or above 10 fall outside the viewport.
        v.top = 10f;
        v.left = 0;
        v.right = 6f;
        v.bottom = 0;
        iChart.setMaximumViewport(v);
        // The current viewport is set equal to the maximum, so the whole week is shown at first.
        // Zoom and horizontal scroll are enabled earlier in this method.
        iChart.setCurrentViewportWithAnimation(v);

    }
}
