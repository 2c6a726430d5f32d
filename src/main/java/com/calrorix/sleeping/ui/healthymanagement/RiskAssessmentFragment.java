/*
 * Shows a health risk view with three bar charts: blood sugar, blood pressure, and a risk level
 * chart. The left and right tabs switch which of the sugar and pressure charts is visible. The
 * level chart shows a score derived from the loaded RiskEvaluateBean for the visible one. Data for
 * the current userid is fetched on every resume and again when HealthyManagementActivity reports a
 * new user id. The latest result is kept in riskResult so a tab switch can rescore without a new
 * request.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.RiskEvaluateBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.ui.healthymanagement.chart.AssembleBarChartHelper;
import com.calrorix.sleeping.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RiskAssessmentFragment extends BaseFragment implements HealthyManagementActivity.OnUserIdChangeListener {
    /**
     * Title text that each tab switch replaces.
     */
    @BindView(R.id.chart_type_tv)
    TextView mChartTypeTv;
    @BindView(R.id.textview_left)
    TextView mLeftTypeTv;
    @BindView(R.id.textview_right)
    TextView mRightTypeTv;

    /**
     * chart1 holds blood sugar bars, chart2 the risk level and chart3 blood pressure; the tabs
     * show the sugar and pressure charts one at a time.
     */
    @BindView(R.id.chart1)
    BarChart mChart;
    @BindView(R.id.chart2)
    BarChart mLevelChart;
    @BindView(R.id.chart3)
    BarChart mPressurelChart;
    /**
     * Id sent in the request; starts as the logged-in user's id and is replaced by onUserIdChange.
     */
    private int userid;
    /**
     * Last loaded result, or null after a failed load, a reset or a user change; the tab listener
     * reads it to rescore.
     */
    private RiskEvaluateBean riskResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_assessment, container, false);
        // Binding has to come first because initView and initChart use the bound views. initData
        // only sets userid, which the first request in onResume needs.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to the screen reloads the data.
        getRiskEvaluate();
    }

    private void getRiskEvaluate() {
        NetworkApi.getRiskEvaluate(userid + "", new ResponseDataCallBack<RiskEvaluateBean>(RiskEvaluateBean.class) {

            @Override
            public void onResponse(ResponseDataBean response) {
                // Three outcomes: a null response only toasts, a success code stores and draws the
                // data, and any other code clears the result and resets the charts before showing
                // the server message.
                if (response == null) {
                    ToastUtil.simpleToast("加载数据失败");
                } else if (response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    riskResult = (RiskEvaluateBean) response.getData();
                    if (riskResult != null) {
                        refreshCharts(riskResult);
                    } else {
                        // A success code with no data resets the charts as if nothing were loaded;
                        // riskResult is already null from the cast above.
                        refreshCharts(null);
                        ToastUtil.simpleToast("加载数据失败");
                    }
                } else {
                    riskResult = null;
                    refreshCharts(null);
                    ToastUtil.simpleToast(response.getErrmsg());
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Network errors leave riskResult and the charts as they were.
                ToastUtil.simpleToast("网络异常");
            }
        }

        );
    }

    /**
     * Null resets the charts: sugar and pressure are emptied and the level chart drops to score 0.
     * Otherwise the level chart is scored for whichever tab is showing, judged by the pressure
     * chart's visibility, and the pressure chart gets getPressureDatas(0) whatever the result
     * holds.
     */
    private void refreshCharts(RiskEvaluateBean riskResult) {
        if (riskResult == null) {
            mChart.clear();
            mChart.requestLayout();
            mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(0));
            mLevelChart.requestLayout();
            mPressurelChart.clear();
            mPressurelChart.requestLayout();
        } else {
            mChart.setData(AssembleBarChartHelper.getSugarDatas(riskResult));
            mChart.getLegend().setEnabled(false);//隐藏图例
            mChart.requestLayout();
            if (mPressurelChart.getVisibility() == View.VISIBLE) {
                mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(calculatePressureRisk(riskResult)));
                mLevelChart.requestLayout();
            } else {
                mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(calculateSugerRisk(riskResult)));
                mLevelChart.requestLayout();
            }
            mPressurelChart.setData(AssembleBarChartHelper.getPressureDatas(0));
            mPressurelChart.requestLayout();
        }
    }

    /**
     * Tab handler: highlights the tapped tab, shows its chart and hides the other, then rescores
     * the level chart from the cached riskResult, or 0 when nothing is loaded, with no new
     * request.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_left:
                    mLeftTypeTv.setBackgroundResource(R.drawable.risk_type_leftselected_bg);
                    mRightTypeTv.setBackgroundColor(getResources().getColor(android.R
                            .color.transparent));
                    mChart.setVisibility(View.VISIBLE);
                    mPressurelChart.setVisibility(View.GONE);

                    if (riskResult != null) {
                        mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(calculateSugerRisk
                                (riskResult)));
                    } else {
                        mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(0));
                    }
                    mLevelChart.requestLayout();

                    mChartTypeTv.setText("近一月血糖");
                    break;
                case R.id.textview_right:
                    mLeftTypeTv.setBackgroundColor(getResources().getColor(android.R
                            .color.transparent));
                    mRightTypeTv.setBackgroundResource(R.drawable.risk_type_rightselected_bg);
                    mChart.setVisibility(View.GONE);
                    mPressurelChart.setVisibility(View.VISIBLE);

                    if (riskResult != null) {
                        mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(calculatePressureRisk
                                (riskResult)));
                    } else {
                        mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(0));
                    }
                    mLevelChart.requestLayout();
                    mChartTypeTv.setText("近一月血压");
                    break;
            }
        }
    };

    /**
     * The diastolic value sets a level first. A systolic value of 120 or more raises it to the
     * systolic level when that is higher. For example, diastolic 95 with systolic 125 keeps level 3
     * and scores 20, and diastolic 82 with systolic 145 gives level 3.
     */
    private float calculatePressureRisk(RiskEvaluateBean riskResult) {
        float lowpressure = riskResult.getBlood_pressure().getDiastolic();
        float highpressure = riskResult.getBlood_pressure().getSystolic();
        // Level 0 stays when diastolic is under 80 and systolic under 120; e.g. diastolic 75 with
        // systolic 115 scores 5.
        int level = 0;//血压级别
        if (lowpressure >= 80 && lowpressure < 85) {
            level = 1;
        } else if (lowpressure >= 85 && lowpressure < 90) {
            level = 2;
        } else if (lowpressure >= 90 && lowpressure < 100) {
            level = 3;
        } else if (lowpressure >= 100 && lowpressure < 110){
            level = 4;
        }else if(lowpressure>=110){
            level = 5;
        }
        if (highpressure >= 120 && highpressure < 130) {
            level = Math.max(level, 1);
        } else if (highpressure >= 130 && highpressure < 140) {
            level = Math.max(level, 2);
        } else if (highpressure >= 140 && highpressure < 160) {
            level = Math.max(level, 3);
        }else if(highpressure>=160&&highpressure<180){
            level = Math.max(level, 4);
        } else if(highpressure>=180){
            // Systolic 180 or more sets level 5 outright, which is the top level, so this matches
            // taking the maximum.
            level = 5;
        }
        float resultlevel=0;
        // Levels 4 and 5 both map to 25, so the score runs from 5 to 25 in steps of 5.
        switch (level){
            case 0:
                resultlevel=5;
                break;
            case 1:
                resultlevel=10;
                break;
            case 2:
                resultlevel=15;
                break;
            case 3:
                resultlevel=20;
                break;
            case 4:
                resultlevel=25;
                break;
            case 5:
                resultlevel=25;
                break;
        }


        return resultlevel;
    }

    private float calculateSugerRisk(RiskEvaluateBean riskResult) {
        Boolean beforeResult = riskResult.getBlood_sugar().getBefore() > 7.0f;
        Boolean afterResult = riskResult.getBlood_sugar().getAfter() > 11.1f;
        Boolean two_hoursResult = riskResult.getBlood_sugar().getTwo_hour() > 8.9f;
        List<Boolean> results = new ArrayList<>();
        results.add(beforeResult);
        results.add(afterResult);
        results.add(two_hoursResult);
        // standard counts the readings within their thresholds and drops by one for each reading
        // above. The score is therefore 5 plus 5 per reading over; e.g. before 8.0, after 10.0 and
        // two-hour 9.5 exceed two thresholds, leaving standard 1 and a score of 15.
        int standard = 3;
        for (Boolean result : results) {
            if (result) standard--;
        }
        float result = 0;
        switch (standard) {
            case 0:
                result = 20;
                break;
            case 1:
                result = 15;
                break;
            case 2:
                result = 10;
                break;
            case 3:
                result = 5;
                break;
        }
        // Any single reading above 20 overrides the count and gives 25, the same maximum the
        // pressure score uses.
        if (riskResult.getBlood_sugar().getBefore() > 20f || riskResult.getBlood_sugar().getAfter() > 20f || riskResult.getBlood_sugar().getTwo_hour() > 20f) {//血糖最大值20
            result = 25;
        }
        return result;
    }

    private void initData() {
        // Reads the logged-in user once; later user switches arrive through onUserIdChange.
        userid = SleepingApp.getLoggedInUser().getId();
    }

    private void initView() {
        mLeftTypeTv.setOnClickListener(mOnClickListener);
        mRightTypeTv.setOnClickListener(mOnClickListener);
        initChart();
    }

    /**
     * Configures all three charts through the helper and seeds the level and pressure charts with
     * zero data, so they hold data before the first response.
     */
    private void initChart() {
        riskResult = null;
        AssembleBarChartHelper helper = new AssembleBarChartHelper();
        helper.initSugarChart(mChart, getContext());
        helper.initRiskLevelChart(mLevelChart, getContext());
        helper.initPressureChart(mPressurelChart, getContext());

        mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(0));
        mPressurelChart.setData(AssembleBarChartHelper.getPressureDatas(0));
    }

    /**
     * Same reset as refreshCharts(null), plus dropping riskResult, so a tab switch during the next
     * load scores 0 rather than using the previous user's data.
     */
    private void reInitChart() {
        riskResult = null;
        mChart.clear();
        mChart.requestLayout();
        mLevelChart.setData(AssembleBarChartHelper.getRiskLevelDatas(0));
        mLevelChart.requestLayout();
        mPressurelChart.clear();
        mPressurelChart.requestLayout();
    }

    @Override
    public void onUserIdChange(int id) {
        // The id is stored before the request so getRiskEvaluate asks for the new user, and the
        // reset clears the old user's bars while the request runs.
        userid = id;
        reInitChart();
        getRiskEvaluate();
    }
}
