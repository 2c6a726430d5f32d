/*
 * Sets up three MPAndroidChart bar charts, for blood sugar, risk level and blood pressure, using
 * one pair of methods per chart. In each pair, an init method fixes the chart's renderer, axis
 * ranges and label formatters. A static get method builds the BarData, whose bar positions and
 * heights must line up with those ranges and formatter keys. The pairs share no state beyond the
 * static colour tables, which getColors cuts down to the number of stack segments each data set
 * needs. Each axis formatter truncates the axis value to an int and matches it against fixed keys,
 * so changing a range or bar layout in one method of a pair means changing its partner too.
 */
package com.calrorix.sleeping.ui.healthymanagement.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.RiskEvaluateBean;
import com.calrorix.sleeping.widget.ChartRender.CenterTagStackBarChartRender;
import com.calrorix.sleeping.widget.ChartRender.IndexValueFormatter;
import com.calrorix.sleeping.widget.ChartRender.LeftSideTagChartRender;
import com.calrorix.sleeping.widget.ChartRender.SingleTagChartRender;

import java.util.ArrayList;
import java.util.List;

public class AssembleBarChartHelper {
    /**
     * Colours for the sugar reference bars. getSugarDatas reads only the first two, one per
     * segment of each reference stack.
     */
    public static final int[] MATERIAL_COLORS = new int[]{
            ColorTemplate.rgb("#57B0BC"),
            ColorTemplate.rgb("#FF2167"),
            ColorTemplate.rgb("#e74c3c"),
            ColorTemplate.rgb("#3498db")
    };
    /**
     * Stack colours for the measured sugar bars. Slot 0 colours a reading under its threshold and
     * slot 1 a reading at or above it. Only the first five entries are read.
     */
    public static final int[] MATERIAL_COLORS_ONE_TWO = new int[]{
            ColorTemplate.rgb("#56B2BA"),
            ColorTemplate.rgb("#FF2167"),
            ColorTemplate.rgb("#F4CE14"),
            ColorTemplate.rgb("#FBA31D"),
            ColorTemplate.rgb("#FF2167"),
            ColorTemplate.rgb("#C24F34")
    };
    /**
     * Shared by the risk-level and pressure charts. The risk bars take the first five, one per
     * 5-unit band. The pressure bands take index 0 for the lowest band up to index 5 for the
     * highest.
     */
    public static final int[] MATERIAL_COLORS_TWO_ONE = new int[]{
            ColorTemplate.rgb("#56B2BA"),
            ColorTemplate.rgb("#0B78E3"),
            ColorTemplate.rgb("#F4CE14"),
            ColorTemplate.rgb("#FBA31D"),
            ColorTemplate.rgb("#FF2167"),
            ColorTemplate.rgb("#C24F34")
    };
    public static final int[] MATERIAL_COLORS_TWO_TWO = new int[]{
            ColorTemplate.rgb("#F4CE14"),
    };
    /**
     * Single colour of the one-segment bar at x = 7 in getRiskLevelDatas. Its length of one is the
     * most getColors can be asked for from this table.
     */
    public static final int[] MATERIAL_COLORS_TWO_THREE = new int[]{
            ColorTemplate.rgb("#56B2BA"),
    };

    /**
     * Configures the chart filled by getSugarDatas: three groups of two bars on a 0 to 25 scale.
     */
    public void initSugarChart(BarChart mChart, Context context) {
        mChart.setRenderer(new CenterTagStackBarChartRender(mChart, mChart.getAnimator(), mChart.getViewPortHandler()));
        mChart.setFitBars(true);
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("暂无数据");
        mChart.setPinchZoom(false);
        mChart.setGridBackgroundColor(ColorTemplate.rgb("#14161f"));
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setScaleEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        // Both ends are fixed, so the scale stays 0 to 25 whatever the data holds. Each reference
        // stack in getSugarDatas reaches 20.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(25f);
        leftAxis.setLabelCount(5);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(context.getResources().getColor(R.color.white));
        mChart.getAxisRight().setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.white));
        // The three groups of width 5 start at 0, 5 and 10, so the last one ends at 15. The
        // maximum of 14.9 is just short of that end.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(14.9f);
        xAxis.setLabelCount(3);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String contenttag = "";
                // The cast truncates, so any value from 5 up to but not including 6 gets the same
                // text as 5. Keys other than 0, 5 and 10 get no label.
                switch ((int) value) {
                    case 0:
                        contenttag = "空腹血糖";
                        break;
                    case 5:
                        contenttag = "餐后血糖";
                        break;
                    case 10:
                        contenttag = "服糖两小时血糖";
                        break;
                }


                return contenttag;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        // Requests a redraw so the new axis and renderer settings take effect.
        mChart.invalidate();
    }

    /**
     * 根据风险评估bean初始化data
     *
     * @param mRiskEvaluateBean
     * @return
     */
    public static BarData getSugarDatas(RiskEvaluateBean mRiskEvaluateBean) {
        // These three values set the group width used by groupBars below. Changing any of them
        // moves the group starts away from the 0, 5 and 10 that the x-axis labels of
        // initSugarChart expect.
        float groupSpace = 1f;
        float barSpace = 0.5f;
        float barWidth = 1.5f;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Each reference stack sums to 20 and splits at the threshold used for the matching
        // reading below: 7, 11.1 and 8.9 for the first, second and third reading. All entries
        // start at x = 0 because groupBars moves them.
        yVals1.add(new BarEntry(0, new float[]{7f, 13f}));
        yVals1.add(new BarEntry(0, new float[]{11.1f, 8.9f}));
        yVals1.add(new BarEntry(0, new float[]{8.9f, 11.1f}));
        BarDataSet set1 = new BarDataSet(yVals1, "data1");
        set1.setColors(getColors(MATERIAL_COLORS, 2));

        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        // The bean and its blood-sugar part must be non-null, or this throws NullPointerException.
        // A reading below 7 goes into slot 0 and any other into slot 1, so the slot picks the
        // colour. For example, 6.2 gives {6.2, 0, 0, 0, 0}, while exactly 7 gives {0, 7, 0, 0, 0}
        // because the test is strict.
        float empty_stomach = mRiskEvaluateBean.getBlood_sugar().getBefore();
        float[] sttsempty = new float[5];
        if (empty_stomach < 7f) {
            sttsempty[0] = empty_stomach;
            sttsempty[1] = 0f;
            sttsempty[2] = 0f;
            sttsempty[3] = 0f;
            sttsempty[4] = 0f;
        } else {
            sttsempty[0] = 0f;
            sttsempty[1] = empty_stomach;
            sttsempty[2] = 0f;
            sttsempty[3] = 0f;
            sttsempty[4] = 0f;
        }

        yVals2.add(new BarEntry(0, sttsempty));

        // Same split with 11.1 as the bound. A reading of 12 lands in slot 1 and takes the second
        // colour.
        float meal = mRiskEvaluateBean.getBlood_sugar().getAfter();
        float[] sttsmeal = new float[5];
        if (meal < 11.1f) {
            sttsmeal[0] = meal;
            sttsmeal[1] = 0f;
            sttsmeal[2] = 0f;
            sttsmeal[3] = 0f;
            sttsmeal[4] = 0f;
        } else {
            sttsmeal[0] = 0f;
            sttsmeal[1] = meal;
            sttsmeal[2] = 0f;
            sttsmeal[3] = 0f;
            sttsmeal[4] = 0f;
        }

        yVals2.add(new BarEntry(0, sttsmeal));

        // Same split with 8.9 as the bound, which is where the third reference stack changes
        // colour.
        float mael_2h = mRiskEvaluateBean.getBlood_sugar().getTwo_hour();
        float[] sttsmeal2h = new float[5];
        if (mael_2h < 8.9f) {
            sttsmeal2h[0] = mael_2h;
            sttsmeal2h[1] = 0f;
            sttsmeal2h[2] = 0f;
            sttsmeal2h[3] = 0f;
            sttsmeal2h[4] = 0f;
        } else {
            sttsmeal2h[0] = 0f;
            sttsmeal2h[1] = mael_2h;
            sttsmeal2h[2] = 0f;
            sttsmeal2h[3] = 0f;
            sttsmeal2h[4] = 0f;
        }

        yVals2.add(new BarEntry(0, sttsmeal2h));
        BarDataSet set2 = new BarDataSet(yVals2, "data2");
        // Five colours, one per stack slot, though only slots 0 and 1 ever hold a non-zero value.
        set2.setColors(AssembleBarChartHelper.getColors(MATERIAL_COLORS_ONE_TWO, 5));

        // groupBars places data sets in list order, so within each group the reference bar sits
        // left of the reading.
        List<IBarDataSet> bardatasets = new ArrayList<IBarDataSet>();
        bardatasets.add(set1);
        bardatasets.add(set2);

        BarData data = new BarData(bardatasets);
        data.setBarWidth(barWidth);
        data.setValueTextColor(Color.WHITE);
        // This must follow setBarWidth, because the group width is computed from it: (1.5 + 0.5) *
        // 2 + 1 = 5. The three groups therefore start at x = 0, 5 and 10, the keys labelled by the
        // x-axis formatter in initSugarChart. groupBars also needs both sets to hold the same number
        // of entries, and each holds three.
        data.groupBars(0f, groupSpace, barSpace);
        data.setHighlightEnabled(false);
        // Recomputes the data bounds after groupBars has moved the entries away from x = 0.
        data.notifyDataChanged();

        return data;
    }

    /**
     * Configures the chart filled by getRiskLevelDatas. Its left-axis formatter keys 5 to 25 follow
     * the 5-unit bands of that data.
     */
    public void initRiskLevelChart(BarChart mChart, Context context) {
        mChart.setRenderer(new LeftSideTagChartRender(mChart, mChart.getAnimator(), mChart.getViewPortHandler()));
        mChart.setFitBars(true);
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("暂无数据");
        // Value text is drawn inside the bars instead of above them.
        mChart.setDrawValueAboveBar(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setScaleEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(25f);
        leftAxis.setLabelCount(5);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(context.getResources().getColor(R.color.white));
        leftAxis.setSpaceBottom(25f);
        // The standard label pass for this axis is switched off, so the formatter below is not
        // drawn by the axis itself.
        leftAxis.setDrawLabels(false);
        leftAxis.setCenterAxisLabels(true);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String contenttag = "";
                switch ((int) value) {
                    case 5:
                        contenttag = "极低风险";
                        break;
                    case 10:
                        contenttag = "低风险";
                        break;
                    case 15:
                        contenttag = "中等风险";
                        break;
                    case 20:
                        contenttag = "高风险";
                        break;
                    case 25:
                        contenttag = "极高风险";
                        break;
                }

                return contenttag;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        // The right axis is off, so the left one alone defines the vertical scale.
        mChart.getAxisRight().setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.white));
        // The range 0 to 8 holds the three bars at x = 3, 5 and 7 with their 1.5 width. The
        // formatter names only the even keys 2, 4 and 6; key 0 and every other value get no label.
        xAxis.setAxisMinValue(0f);
        xAxis.setAxisMaxValue(8f);
        xAxis.setLabelCount(4);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String contenttag = "";
                switch ((int) value) {
                    case 0:
                        contenttag = "";
                        break;
                    case 2:
                        contenttag = "风险等级";
                        break;
                    case 4:
                        contenttag = "当前风险";
                        break;
                    case 6:
                        contenttag = "理想风险";
                        break;
                }
                return contenttag;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        // The legend is hidden, since the bands are named through value text and axis labels
        // instead.
        mChart.getLegend().setEnabled(false);
        mChart.invalidate();
    }

    public static BarData getRiskLevelDatas(float risk) {
        // A width of 1.5 keeps each bar within one unit of its centre, so the bars at x = 3, 5 and
        // 7 never overlap.
        float barWidth = 1.5f;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Five bands of 5 each stack to 25, the left-axis maximum set in initRiskLevelChart. Each band
        // therefore lines up with one risk level of that formatter at 5, 10, 15, 20 and 25.
        yVals1.add(new BarEntry(3f, new float[]{5f, 5f, 5f, 5f, 5f}));
        BarDataSet set1 = new BarDataSet(yVals1, "data1");
        // Each band takes the colour at its own index, and set2 uses the same five colours. A
        // reading therefore shows the colour of the band it falls in.
        set1.setColors(AssembleBarChartHelper.getColors(MATERIAL_COLORS_TWO_ONE, 5));
        set1.setValueTextColor(ColorTemplate.rgb("#FFFFFF"));
        set1.setValueFormatter(new IndexValueFormatter());
        set1.setValueTextSize(12);

        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        // The cast binds before the division, so this is integer division of the truncated risk.
        // For example, 12.7 gives 12 / 5 = 2, which fills slot 1, and 25 or 29.9 give 5, which
        // fills slot 4. Below 5, including negatives, the result is 0 and no slot matches. At 30
        // or more it is 6 or more and again no slot matches, so the bar has zero height.
        int ydata = (int) risk / 5;
        float[] values = new float[5];
        for (int i = 0; i < values.length; i++) {
            if (i == ydata - 1) {
                values[i] = risk;
            } else {
                values[i] = 0;
            }
        }
        // At most one slot is non-zero, and it holds the whole risk. The bar's height is therefore
        // the risk itself, while its colour comes from the band.
        yVals2.add(new BarEntry(5f, values));

        BarDataSet set2 = new BarDataSet(yVals2, "data2");
        set2.setColors(AssembleBarChartHelper.getColors(MATERIAL_COLORS_TWO_ONE, 5));
        // The reading's value text is transparent, so only the reference bar's labels can be seen.
        set2.setValueTextColor(Color.TRANSPARENT);


        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        // Fixed height 5, the top of the lowest band, drawn in its own single colour.
        yVals3.add(new BarEntry(7f, new float[]{5f}));
        BarDataSet set3 = new BarDataSet(yVals3, "data3");
        set3.setColors(AssembleBarChartHelper.getColors(MATERIAL_COLORS_TWO_THREE, 1));
        set3.setValueTextColor(Color.TRANSPARENT);

        List<IBarDataSet> bardatasets = new ArrayList<IBarDataSet>();
        bardatasets.add(set1);
        bardatasets.add(set2);
        bardatasets.add(set3);

        BarData data = new BarData(bardatasets);

        // Values are switched on for all three sets, but set2 and set3 draw them in a transparent
        // colour.
        data.setDrawValues(true);
        data.setHighlightEnabled(false);
        // With width 1.5 and bars at x = 3, 5 and 7, neighbours keep a gap of 0.5 inside the 0 to
        // 8 x-axis of initRiskLevelChart.
        data.setBarWidth(barWidth);
        return data;

    }

    /**
     * Configures the chart filled by getPressureDatas. Both axes span the nested bands and label only
     * positions 5 to 10.
     */
    public void initPressureChart(BarChart mChart, Context context) {
        mChart.setRenderer(new SingleTagChartRender(mChart, mChart.getAnimator(), mChart.getViewPortHandler()));
        mChart.setFitBars(true);
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("暂无数据");
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setScaleEnabled(false);
        // Band names from the value formatters in getPressureDatas are drawn inside the bars.
        mChart.setDrawValueAboveBar(false);
        YAxis leftAxis = mChart.getAxisLeft();
        // The range 0 to 10 matches the tallest band in getPressureDatas, whose height is 10.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(10f);
        leftAxis.setLabelCount(10);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(context.getResources().getColor(R.color.white));
        leftAxis.setDrawLabels(true);
        leftAxis.setCenterAxisLabels(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String contenttag = "";
                // Positions 5 to 9 label the tops of the 5- to 9-high bands built in
                // getPressureDatas, and 10 carries the axis name. Lower positions stay blank.
                switch ((int) value) {
                    case 5:
                        contenttag = "120";
                        break;
                    case 6:
                        contenttag = "130";
                        break;
                    case 7:
                        contenttag = "140";
                        break;
                    case 8:
                        contenttag = "160";
                        break;
                    case 9:
                        contenttag = "180";
                        break;
                    case 10:
                        contenttag = "高压";
                        break;

                }

                return contenttag;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.white));
        // The range 0 to 13 leaves room past the widest band, whose last bar sits at x = 9, is 2
        // wide and so ends at 10.
        xAxis.setAxisMinValue(0f);
        xAxis.setAxisMaxValue(13f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(13);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String contenttag = "";
                // Same truncation as the left axis: keys 5 to 9 give the values and 10 gives the
                // axis name. Everything else stays blank.
                switch ((int) value) {
                    case 5:
                        contenttag = "80";
                        break;
                    case 6:
                        contenttag = "85";
                        break;
                    case 7:
                        contenttag = "90";
                        break;
                    case 8:
                        contenttag = "100";
                        break;
                    case 9:
                        contenttag = "110";
                        break;
                    case 10:
                        contenttag = "低压";
                        break;
                }


                return contenttag;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        // Requests a redraw with the new settings.
        mChart.invalidate();
    }

    /**
     * 血压风险评测
     *
     * @return
     */
    public static BarData getPressureDatas(float highbloodpressure) {

        // A width of 2 makes each bar reach one unit either side of its x, which the band layout
        // below depends on.
        float barWidth = 2f;


        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Six sets form nested bands: the set of height n has n bars at x = 0 to n - 1, for n from
        // 10 down to 5. With width 2, the last bar at x = n - 1 ends at x = n. Each band's outer
        // corner therefore sits at (n, n), where both axis formatters place their labels 5 to 9
        // and their axis names at 10.
        for (int i = 0; i < 10; i++) {
            yVals1.add(new BarEntry(i, 10.0f));
        }
        BarDataSet set1 = new BarDataSet(yVals1, "data1");
        // The tallest band takes the last colour, index 5. Each following set steps one index
        // lower.
        set1.setColors(new int[]{
                MATERIAL_COLORS_TWO_ONE[5]
        });
        // Returns the same band name for every entry of this set, ignoring the value.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return " 重度高血压";
            }
        });


        // Height 9 over x = 0 to 8, so this band's corner sits at (9, 9).
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            yVals2.add(new BarEntry(i, 9.0f));
        }
        BarDataSet set2 = new BarDataSet(yVals2, "data2");
        set2.setColors(new int[]{
                MATERIAL_COLORS_TWO_ONE[4]
        });
        set2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return " 中度高血压";
            }
        });
        // Height 8 over x = 0 to 7, with colour index 3.
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            yVals3.add(new BarEntry(i, 8.0f));
        }
        BarDataSet set3 = new BarDataSet(yVals3, "data3");
        set3.setColors(new int[]{
                MATERIAL_COLORS_TWO_ONE[3]
        });
        set3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return " 轻度高血压";
            }
        });
        // Height 7 over x = 0 to 6, with colour index 2.
        ArrayList<BarEntry> yVals4 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            yVals4.add(new BarEntry(i, 7.0f));
        }
        BarDataSet set4 = new BarDataSet(yVals4, "data4");
        set4.setColors(new int[]{
                MATERIAL_COLORS_TWO_ONE[2]
        });
        set4.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "正常高值";
            }
        });
        // Height 6 over x = 0 to 5, with colour index 1.
        ArrayList<BarEntry> yVals5 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            yVals5.add(new BarEntry(i, 6.0f));
        }
        BarDataSet set5 = new BarDataSet(yVals5, "data5");
        set5.setColors(new int[]{
                MATERIAL_COLORS_TWO_ONE[1]
        });
        set5.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "正常血压";
            }
        });
        // The lowest band, height 5 over x = 0 to 4. Its corner at (5, 5) meets the first numeric
        // label on each axis.
        ArrayList<BarEntry> yVals6 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            yVals6.add(new BarEntry(i, 5.0f));
        }
        BarDataSet set6 = new BarDataSet(yVals6, "data6");
        set6.setColors(new int[]{
                MATERIAL_COLORS_TWO_ONE[0]
        });
        set6.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "理想血压";
            }
        });
        // The library draws data sets in list order, so each shorter band, added later, is painted
        // over the taller ones and only an L-shaped strip of each stays visible. In the reverse
        // order, the tallest set, covering x from -1 to 10 and y up to 10, would hide all the
        // others.
        List<IBarDataSet> bardatasets = new ArrayList<IBarDataSet>();
        bardatasets.add(set1);
        bardatasets.add(set2);
        bardatasets.add(set3);
        bardatasets.add(set4);
        bardatasets.add(set5);
        bardatasets.add(set6);

        BarData data = new BarData(bardatasets);
        data.setHighlightEnabled(false);
        // Set after all six sets are added, so the width applies to every band.
        data.setBarWidth(barWidth);
        data.setDrawValues(true);
        return data;
    }


    /**
     * Returns a fresh list of six day names, Monday to Saturday in order, on each call. Callers
     * may change it without affecting later calls.
     */
    public ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("星期一");
        xAxis.add("星期二");
        xAxis.add("星期三");
        xAxis.add("星期四");
        xAxis.add("星期五");
        xAxis.add("星期六");
        return xAxis;
    }

    /**
     * Copies the first stacksize colours into a new array, one per stack segment, so callers never
     * share the static tables. stacksize must not exceed the source length, or this throws
     * ArrayIndexOutOfBoundsException. Zero yields an empty array, and a negative size throws
     * NegativeArraySizeException. For example, MATERIAL_COLORS with 2 gives its first two colours.
     */
    private static int[] getColors(int[] origincolors, int stacksize) {
        int[] colors = new int[stacksize];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = origincolors[i];
        }
        return colors;
    }
}
