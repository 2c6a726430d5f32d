/*
 * Fills a grid of six health-measure cells for the user currently on show, or swaps to a default
 * image when there is nothing to show. getServerData asks NetworkApi for the latest blood
 * pressure, blood sugar, heart rate, sleep and exercise readings. Its callback switches between
 * the server layout and the default image through ifShowServerData and hands the list to
 * showDataToView. showDataToView formats each reading into a string plus a list of positions for
 * GridUnitItemView.setMeasureText, and caculateSleepSpanPos supplies the positions for the two
 * sleep cells. Every constructor runs init, so the bound fields exist before any data arrives.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.MeasureDataBean;
import com.calrorix.sleeping.entity.MeasureParentBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;

import java.util.ArrayList;
import java.util.List;

public class GridUnitView extends LinearLayout {
    @BindView(R.id.blood_pressure)
    GridUnitItemView mBloodPressureView;
    @BindView(R.id.sleep_deep)
    GridUnitItemView mSleepDeepView;
    @BindView(R.id.sleep_total)
    GridUnitItemView mSleepTotalView;
    @BindView(R.id.step)
    GridUnitItemView mStepView;
    @BindView(R.id.blood_sugar)
    GridUnitItemView mBloodSugarView;
    @BindView(R.id.heart_rate)
    GridUnitItemView mHeartRateView;
    @BindView(R.id.server_layout)
    LinearLayout mServerView;
    @BindView(R.id.body_data_default)
    ImageView mDefaultView;

    public GridUnitView(Context context) {
        super(context);
        init();
    }

    public GridUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridUnitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the layout into this view itself and then binds the annotated fields; bind must
     * come after inflate or its lookups find nothing.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_status_grid_unit_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Does nothing when no user is shown, so the cells keep whatever they showed before. The five
     * type names are sent as a JSON array string built by Gson.
     */
    public void getServerData() {
        List<String> requestList = new ArrayList<>();
        requestList.add("blood_pressure");
        requestList.add("blood_sugar");
        requestList.add("heartrate");
        requestList.add("sleeping");
        requestList.add("exercise");
        if (SleepingApp.getCurrentShowUser() != null) {
            // The user id is turned into a string by concatenating it with an empty literal.
            NetworkApi.getCurrentMeasureData(null, "" + SleepingApp.getCurrentShowUser().getId(), new
                            Gson().toJson(requestList),
                    new ResponseListCallBack<MeasureParentBean>(MeasureParentBean.class) {
                        @Override
                        public void onResponse(ResponseListBean<MeasureParentBean> response) {
                            // Success shows the server layout before filling it, and
                            // showDataToView can still switch back to the default image if the
                            // list turns out empty.
                            if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                                ifShowServerData(true);
                                List<MeasureParentBean> serverDataList = response.getData();
                                showDataToView(serverDataList);
                            } else {
                                ifShowServerData(false);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            ifShowServerData(false);
                        }
                    });
        }
    }

    /**
     * True shows the server layout and hides the default image, and false does the opposite, so
     * exactly one of the two is visible afterwards.
     */
    private void ifShowServerData(Boolean showServer) {
        if (showServer) {
            mServerView.setVisibility(VISIBLE);
            mDefaultView.setVisibility(GONE);
        } else {
            mServerView.setVisibility(GONE);
            mDefaultView.setVisibility(VISIBLE);
        }
    }

    /**
     * Each entry is dispatched on its type string. Types outside the five cases are ignored, and a
     * null type makes the string switch throw. A null or empty list falls back to the default
     * image.
     */
    private void showDataToView(List<MeasureParentBean> data) {
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                MeasureParentBean measureData = data.get(i);
                MeasureDataBean reportData = measureData.getReport();
                // Created fresh for each entry so that positions from one cell never carry over
                // into another.
                ArrayList<Integer> spanPosList = new ArrayList<>();
                String finalString;
                switch (measureData.getType()) {
                    case "blood_pressure":
                        // Placeholders that are used when the entry has no report.
                        String diastolic = "--- ";
                        String systolic = "--- ";
                        if (reportData != null) {
                            diastolic = reportData.getDiastolic();
                            systolic = reportData.getSystolic();
                            finalString = getResources().getString(R.string.home_unit_blood_pressure, systolic
                                    + "/" + diastolic);
                        } else {
                            // With no report, a single placeholder fills the format argument
                            // instead of the systolic/diastolic pair.
                            finalString = getResources().getString(R.string.home_unit_blood_pressure, diastolic);
                        }

                        // Marks every position except the last three; for example, a 12-character
                        // string gives positions 0 to 8. A string of three characters or fewer
                        // adds no positions.
                        for (int j = 0; j < finalString.length() - 3; j++) {
                            spanPosList.add(j);
                        }
                        mBloodPressureView.setMeasureText(finalString, spanPosList);
                        mBloodPressureView.setDescText(getResources().getString(R.string.home_note_blood_pressure));
                        break;
                    case "blood_sugar":
                        String result = "--- ";
                        if (reportData != null) {
                            result = reportData.getValue();
                            finalString = getResources().getString(R.string.home_unit_blood_sugar, result);
                        } else {
                            finalString = getResources().getString(R.string.home_unit_blood_sugar, result);
                        }
                        // Same scheme as above, leaving out the last six characters.
                        for (int j = 0; j < finalString.length() - 6; j++) {
                            spanPosList.add(j);
                        }
                        mBloodSugarView.setMeasureText(finalString, spanPosList);
                        mBloodSugarView.setDescText(getResources().getString(R.string.home_note_blood_sugar));
                        break;
                    case "exercise":
                        String stepCount = "---";
                        if (reportData != null) {
                            stepCount = reportData.getStepcount();
                        }
                        finalString = getResources().getString(R.string.home_step, stepCount);
                        // Leaves out only the last character.
                        for (int j = 0; j < finalString.length() - 1; j++) {
                            spanPosList.add(j);
                        }
                        mStepView.setMeasureText(finalString, spanPosList);
                        mStepView.setDescText(getResources().getString(R.string.home_note_step));
                        break;
                    case "heartrate":
                        String heartRate = "--- ";
                        if (reportData != null) {
                            heartRate = reportData.getHeartrate();
                        }
                        finalString = getResources().getString(R.string.home_times_minute, heartRate);
                        // Leaves out the last four characters.
                        for (int j = 0; j < finalString.length() - 4; j++) {
                            spanPosList.add(j);
                        }
                        mHeartRateView.setMeasureText(finalString, spanPosList);
                        mHeartRateView.setDescText(getResources().getString(R.string.home_note_heart_rate));
                        break;
                    case "sleeping":
                        // No night recorded yet: the placeholder in both sleep cells.
                        if (reportData == null) {
                            mSleepTotalView.setMeasureText("---", spanPosList);
                            mSleepTotalView.setDescText(getResources().getString(R.string.home_note_sleep_total));
                            mSleepDeepView.setMeasureText("---", spanPosList);
                            mSleepDeepView.setDescText(getResources().getString(R.string.home_note_sleep_deep));
                            break;
                        }
                        // Integer.valueOf throws NumberFormatException on a non-numeric duration.
                        // The deep value is treated as a percentage of the total: a duration of
                        // 430 with deep 25 gives 25*430/100 = 107 minutes after integer division.
                        int totalSleepMinute = Integer.valueOf(reportData.getDuration());
                        int deepSleepMinute = Integer.valueOf(reportData.getDeep()) * totalSleepMinute / 100;
                        String hourMinuteString;
                        // For example, 430 minutes splits into 7 hours and 10 minutes.
                        int hourTotal = totalSleepMinute / 60;
                        int minuteTotal = totalSleepMinute % 60;
                        hourMinuteString = getResources().getString(R.string.home_hour_minute);
                        hourMinuteString = String.format(hourMinuteString, hourTotal, minuteTotal);
                        // The positions depend only on the two numbers, so they can be computed
                        // before or after the formatting.
                        caculateSleepSpanPos(spanPosList, hourTotal, minuteTotal);
                        mSleepTotalView.setMeasureText(hourMinuteString, spanPosList);
                        mSleepTotalView.setDescText(getResources().getString(R.string.home_note_sleep_total));

                        // The same list is reused for the deep cell, so the total cell's positions
                        // are cleared first; otherwise both sets would be passed to the deep cell.
                        spanPosList.clear();
                        // For example, 107 minutes splits into 1 hour and 47 minutes.
                        int hourDeep = deepSleepMinute / 60;
                        int minuteDeep = deepSleepMinute % 60;
                        caculateSleepSpanPos(spanPosList, hourDeep, minuteDeep);
                        hourMinuteString = getResources().getString(R.string.home_hour_minute);
                        hourMinuteString = String.format(hourMinuteString, hourDeep, minuteDeep);
                        mSleepDeepView.setMeasureText(hourMinuteString, spanPosList);
                        mSleepDeepView.setDescText(getResources().getString(R.string.home_note_sleep_deep));
                        break;
                }
            }
        } else {
            ifShowServerData(false);
        }
    }

    /**
     * Adds position 0, then 1 when the hour has two digits, then hOffset and hOffset + 3, then
     * hOffset + 4 when the minute has two digits. Worked examples: hour 7 and minute 10 give [0,
     * 0, 3, 4], and hour 12 and minute 5 give [0, 1, 1, 4].
     */
    private void caculateSleepSpanPos(ArrayList<Integer> list, int hour, int minute) {
        list.add(0);
        int hOffset = 0;
        if (hour >= 10) {
            hOffset = 1;
            list.add(1);
        }
        list.add(hOffset);
        list.add(hOffset + 3);
        if (minute >= 10) {
            list.add(hOffset + 4);
        }
    }
}
