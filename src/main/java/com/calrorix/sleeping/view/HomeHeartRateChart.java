/*
 * Shows a line chart of hourly heart rate for the user on show and reports the average to an
 * optional listener. init inflates the layout, binds the chart and the default image, and
 * configures the axes once. Later, getServerData fetches the hourly readings and either plots them
 * through setData or shows the default image through ifShowServer. The listener receives the
 * integer average after a plot and 0 whenever the default image is shown, so it must be set before
 * a response arrives to hear about it.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.HeartRateBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomeHeartRateChart extends LinearLayout {
    @BindView(R.id.mHeartRateChart)
    LineChart mChart;
    @BindView(R.id.default_view)
    ImageView mDefaultView;
    private HeartRateDataListener mHeartRateDataListener;

    public HomeHeartRateChart(Context context) {
        super(context);
        init();
    }

    public HomeHeartRateChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeHeartRateChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * initChart needs the bound mChart, so it must run after ButterKnife.bind.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_heart_rate_chart, this);
        ButterKnife.bind(this);
        initChart();
    }

    private void initChart() {
        //描述
        mChart.getAxisRight().setEnabled(false);
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);
        //图例
        mChart.getLegend().setEnabled(false);
        //左侧数据
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setTextSize(8);
        // A fixed range of 0 to 160 with 9 forced labels puts a label every 20: 0, 20, ..., 160.
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(160);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setGranularity(1);
        yAxis.setLabelCount(9, true);
        // Labels drop the fraction by casting to int, so a value of 79.6 shows as 79.
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        //下方数据
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceMin(2);
        // X values are hours. The 25 forced labels fall on the hours 0 to 24.
        xAxis.setLabelCount(25, true);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        // With touch off, the chart cannot be dragged or zoomed and stays at the fixed 0–24 by
        // 0–160 view.
        mChart.setTouchEnabled(false);
        // Redraws with the new settings; no data has been set at this point.
        mChart.invalidate();
    }

    /**
     * Sends no request when no user is shown.
     */
    public void getServerData() {
        if (SleepingApp.getCurrentShowUser() != null) {
            NetworkApi.getHourlyHeartRateData("" + SleepingApp.getCurrentShowUser().getId(),
                    new ResponseListCallBack<HeartRateBean>(HeartRateBean.class) {
                        @Override
                        public void onResponse(ResponseListBean<HeartRateBean> response) {
                            // Only a success code with a non-empty list is plotted. A failure
                            // code, a null response, a null or empty list and a network error all
                            // fall back to the default image.
                            if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                                List<HeartRateBean> serverDataList = response.getData();
                                if (serverDataList != null && serverDataList.size() != 0) {
                                    ifShowServer(true);
                                    setData(serverDataList);
                                } else {
                                    ifShowServer(false);
                                }
                            } else {
                                ifShowServer(false);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            ifShowServer(false);
                        }
                    });
        }
    }

    /**
     * Switching to the default image also reports a heart rate of 0 to the listener, if one is
     * set.
     */
    private void ifShowServer(Boolean ifshow) {
        if (ifshow) {
            mChart.setVisibility(VISIBLE);
            mDefaultView.setVisibility(GONE);
        } else {
            mChart.setVisibility(GONE);
            mDefaultView.setVisibility(VISIBLE);
            if (mHeartRateDataListener != null) {
                mHeartRateDataListener.onHeartRateUpdate(0);
            }
        }
    }

    /**
     * Each reading becomes a point at x = its hour and y = its heart rate, in list order. The
     * caller passes only non-empty lists, so the average below never divides by zero.
     */
    private void setData(List<HeartRateBean> serverDataList) {
        ArrayList<Entry> vals = new ArrayList<Entry>();
        int totalHeartRate = 0;
        for (int i = 0; i < serverDataList.size(); i++) {
            HeartRateBean rate = serverDataList.get(i);
            vals.add(new Entry(rate.getHour(), rate.getHeartrate()));
            totalHeartRate += rate.getHeartrate();
        }
        LineDataSet dataSet = new LineDataSet(vals, "");
        LineData lineData = new LineData(dataSet);
        mChart.setData(lineData);
        // Animates both axes over 1000 ms each.
        mChart.animateXY(1000, 1000);
        if(mHeartRateDataListener!=null){
            // Integer division truncates: readings of 60, 70 and 75 sum to 205 and report 68.
            mHeartRateDataListener.onHeartRateUpdate(totalHeartRate/serverDataList.size());
        }
    }

    /**
     * Receives the average heart rate after a plot, or 0 when no data is shown.
     */
    public interface HeartRateDataListener {
        void onHeartRateUpdate(int heartRate);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setHeartRateListener(HeartRateDataListener listener) {
        mHeartRateDataListener = listener;
    }
}
