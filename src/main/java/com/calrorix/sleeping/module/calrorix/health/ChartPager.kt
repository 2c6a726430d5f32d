/*
 * Fetches one kind of health record (blood pressure, exercise, heart rate, sleep or blood sugar)
 * for a day, month or year and draws it with MPAndroidChart in one of three charts held by the
 * fragment's view. The fragment arguments, read in onAttach, pick the record type, the period and
 * an optional user id. onActivityCreated looks up the charts and, when a date is present, calls
 * getRecordData, which chooses the matching HomePageApi request and subscribes through
 * ObservableHelper. Each success callback takes the reports of the first list item and hands them
 * to a show method, which makes its chart the only visible one, sets up the legend, axes and label
 * formatter, builds data with a generate method, then zooms and animates. Each chart's x value is
 * the report index, and the formatters map it back to that report's measuredAt text. On the sleep
 * chart, tapping a value opens SleepActivity for that report's time.
 */
package com.calrorix.sleeping.module.calrorix.health

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.Unbinder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.ViewPortHandler
import com.calrorix.sleeping.R
import com.calrorix.sleeping.baseapp.BaseFragment
import com.calrorix.sleeping.entity.BloodPressureReport
import com.calrorix.sleeping.entity.BloodSugarData
import com.calrorix.sleeping.entity.BloodSugarReport
import com.calrorix.sleeping.entity.ExerciseReport
import com.calrorix.sleeping.entity.HealthData
import com.calrorix.sleeping.entity.HeartrateReport
import com.calrorix.sleeping.entity.SleepingReport
import com.calrorix.sleeping.event.Event
import com.calrorix.sleeping.retrofit.SleeperSubscriber
import com.calrorix.sleeping.retrofit.api.HomePageApi
import com.calrorix.sleeping.ui.SleepActivity
import com.calrorix.sleeping.ui.uicomponent.ChartPageUI
import com.zennoren.proa.retrofit.Proa
import com.zennoren.proa.utils.ObservableHelper
import java.text.SimpleDateFormat
import org.jetbrains.anko.AnkoContext

class ChartPager : BaseFragment() {

    /**
     * Built when the fragment instance is constructed, so Proa.proa must already be set by then or
     * the !! throws. Every request made by getRecordData goes through this single HomePageApi
     * instance.
     */
    private val homePageApi = Proa.proa!!.hasTry(true).createApi(HomePageApi::class.java)
    /**
     * Set in onCreateView and released in onDestroyView; because it is lateinit, reading it before
     * onCreateView has run throws.
     */
    protected lateinit var unbinder: Unbinder
    private var chartPageUI: ChartPageUI? = null
    /**
     * Looked up in onActivityCreated. Each show method makes exactly one of these charts visible
     * and hides the other two, so the page shows the chart for whichever response was drawn last.
     */
    private var combineChart: CombinedChart? = null
    private var lineChart: LineChart? = null
    private var barChart: BarChart? = null
    private var position: Int = 0
    /**
     * The date, month or year string from the arguments; the first request is only started when it
     * is non-empty.
     */
    private var date: String? = null
    /**
     * Optional. When null or empty, requests go out without a userId and the sleep tap handler
     * leaves it out of the bundle.
     */
    private var userId: String? = null
    /**
     * Used by the axis formatters to turn epoch-second labels into hour:minute text. No time zone
     * is set, so SimpleDateFormat uses the device's default zone.
     */
    val format = SimpleDateFormat("HH:mm")
    val monthFormat = SimpleDateFormat("MM-dd HH:mm")
    /**
     * Formats the tapped sleep report's time for the extra handed to SleepActivity.
     */
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * These two defaults stay in force when the fragment has no arguments: a daily blood pressure
     * chart.
     */
    private var type = "blood_pressure"
    private var dataType = HealthPager.DataType.DAILY
    val sugerFormat = SimpleDateFormat("HH时mm分")
    /**
     * Gives the year-month-day label on the monthly sleep chart.
     */
    val sugerDayFormat = SimpleDateFormat("yyyy-MM-dd")
    val sugerMonthFormat = SimpleDateFormat("yyyy-MM")
    private val mColors = intArrayOf(ColorTemplate.VORDIPLOM_COLORS[0], ColorTemplate.VORDIPLOM_COLORS[1],
            ColorTemplate.VORDIPLOM_COLORS[2])

    /**
     * Reads the arguments on each attach and creates the ChartPageUI that onCreateView needs, so
     * onCreateView relies on this having run first. The "dataType" string goes through
     * Enum.valueOf, so it must be the exact name of a HealthPager.DataType constant; any other
     * name throws IllegalArgumentException. Without arguments the defaults remain and date stays
     * null, so no request is made later.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        chartPageUI = ChartPageUI()
        if (arguments != null) {
            position = arguments!!.getInt("position")
            date = arguments!!.getString("date")
            dataType = HealthPager.DataType.valueOf(arguments!!.getString("dataType"))
            type = arguments!!.getString("type")
            userId = arguments!!.getString("userId")
        }
    }

    /**
     * Builds the layout from ChartPageUI through Anko instead of inflating XML, so the inflater
     * parameter goes unused. ButterKnife then binds against that built view, and onDestroyView
     * releases the binding.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = chartPageUI!!.createView(AnkoContext.create(context!!, this, false))
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Runs after onCreateView, so view is available here. The lookups rely on the ids that
     * ChartPageUI gives its chart views. The no-data text is what each chart draws until data is
     * set, and it is still shown if a request returns nothing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        combineChart = view?.findViewById(R.id.combineChart) as CombinedChart
        lineChart = view?.findViewById(R.id.lineChart) as LineChart
        barChart = view?.findViewById(R.id.barChart) as BarChart
        barChart?.setNoDataText("暂无数据")
        lineChart?.setNoDataText("暂无数据")
        combineChart?.setNoDataText("暂无数据")
        // Checks the date field rather than a parameter; with no date the page stays on the
        // no-data text and no request is made.
        if (!TextUtils.isEmpty(date))
            getRecordData(dataType, type, date!!)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    /**
     * Picks one request by record type and period, then draws its result. The period decides which
     * named parameter carries dateString: date for DAILY, month for MONTHLY and year for YEARLY,
     * so the string has to suit that period. userId is sent only when non-empty. A type outside
     * the five handled strings matches no branch, and nothing is requested. Results arrive
     * asynchronously. Each callback only draws, so an empty response changes nothing on screen.
     */
    fun getRecordData(dataType: HealthPager.DataType, type: String, dateString: String) {
        when (type) {
            "blood_pressure" -> {
                when (dataType) {
                    HealthPager.DataType.DAILY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.dailyBloodPressure(date = dateString, userId = userId!!)
                        } else {
                            homePageApi.dailyBloodPressure(date = dateString)
                        }
                        // The fragment is passed to doObservable along with the observable. The
                        // subscriber takes the context, which must be non-null when this runs or
                        // the !! throws, and false as its second argument. Only onSuccess is
                        // overridden, so errors are left to SleeperSubscriber's own handling.
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<BloodPressureReport>>(context!!, false) {
                            override fun onSuccess(data: HealthData<BloodPressureReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    // Only the first element of data.list is read. Its reports
                                    // become the chart entries in order, and a null or empty
                                    // report list draws nothing.
                                    if (data.list != null && data.list!!.size > 0) {
                                        val bloodPressures = data.list!![0].reports
                                        if (bloodPressures != null && bloodPressures.size > 0) {
                                            showPressuresChart(bloodPressures)
                                        }
                                    }
                                }
                            }
                        })
                    }
                    HealthPager.DataType.MONTHLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.monthlyBloodPressure(month = dateString, userId = userId!!)
                        } else {
                            homePageApi.monthlyBloodPressure(month = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<BloodPressureReport>>(context!!, false) {
                            override fun onSuccess(data: HealthData<BloodPressureReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val bloodPressures = data.list!![0].reports
                                        if (bloodPressures != null && bloodPressures.size > 0) {
                                            showPressuresChart(bloodPressures)
                                        }
                                    }
                                }
                            }
                        })
                    }
                    HealthPager.DataType.YEARLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.yearlyBloodPressure(year = dateString, userId = userId!!)
                        } else {
                            homePageApi.yearlyBloodPressure(year = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<BloodPressureReport>>(context!!, false) {
                            override fun onSuccess(data: HealthData<BloodPressureReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val bloodPressures = data.list!![0].reports
                                        if (bloodPressures != null && bloodPressures.size > 0) {
                                            showPressuresChart(bloodPressures)
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
            "exercise" -> {
                // Every exercise period ends in the step bar chart. Only the endpoint and the name
                // of its date parameter change between the branches.
                when (dataType) {
                    HealthPager.DataType.DAILY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.dailyExercise(date = dateString, userId = userId!!)
                        } else {
                            homePageApi.dailyExercise(date = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<ExerciseReport>>(context!!, false) {

                            override fun onSuccess(data: HealthData<ExerciseReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val exercises = data.list!![0].reports
                                        if (exercises != null && exercises.size > 0) {
                                            showExerciseChart(exercises)
                                        }
                                    }
                                }
                            }

                        })
                    }
                    HealthPager.DataType.MONTHLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.monthlyExercise(month = dateString, userId = userId!!)
                        } else {
                            homePageApi.monthlyExercise(month = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<ExerciseReport>>(context!!, false) {

                            override fun onSuccess(data: HealthData<ExerciseReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val exercises = data.list!![0].reports
                                        if (exercises != null && exercises.size > 0) {
                                            showExerciseChart(exercises)
                                        }
                                    }
                                }
                            }

                        })
                    }
                    HealthPager.DataType.YEARLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.yearlyExercise(year = dateString, userId = userId!!)
                        } else {
                            homePageApi.yearlyExercise(year = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<ExerciseReport>>(context!!, false) {

                            override fun onSuccess(data: HealthData<ExerciseReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val exercises = data.list!![0].reports
                                        if (exercises != null && exercises.size > 0) {
                                            showExerciseChart(exercises)
                                        }
                                    }
                                }
                            }

                        })
                    }
                }
            }
            "heartrate" -> {
                // Heart rate for any period is drawn as a single line on the line chart through
                // showHeartrate.
                when (dataType) {
                    HealthPager.DataType.DAILY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.dailyHeartrate(date = dateString, userId = userId!!)
                        } else {
                            homePageApi.dailyHeartrate(date = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<HeartrateReport>>(context!!, false) {

                            override fun onSuccess(data: HealthData<HeartrateReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val heartrates = data.list!![0].reports
                                        if (heartrates != null && heartrates.size > 0) {
                                            showHeartrate(heartrates)
                                        }
                                    }
                                }
                            }

                        })
                    }
                    HealthPager.DataType.MONTHLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.monthlyHeartrate(month = dateString, userId = userId!!)
                        } else {
                            homePageApi.monthlyHeartrate(month = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<HeartrateReport>>(context!!, false) {

                            override fun onSuccess(data: HealthData<HeartrateReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val heartrates = data.list!![0].reports
                                        if (heartrates != null && heartrates.size > 0) {
                                            showHeartrate(heartrates)
                                        }
                                    }
                                }
                            }

                        })
                    }
                    HealthPager.DataType.YEARLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.yearlyHeartrate(year = dateString, userId = userId!!)
                        } else {
                            homePageApi.yearlyHeartrate(year = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<HeartrateReport>>(context!!, false) {

                            override fun onSuccess(data: HealthData<HeartrateReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val heartrates = data.list!![0].reports
                                        if (heartrates != null && heartrates.size > 0) {
                                            showHeartrate(heartrates)
                                        }
                                    }
                                }
                            }

                        })
                    }
                }
            }
            "sleeping" -> {
                // Sleep for any period goes to the combined chart. The period still matters later,
                // because the sleep label formatter reads dataType.
                when (dataType) {
                    HealthPager.DataType.DAILY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.dailySleeping(date = dateString, userId = userId!!)
                        } else {
                            homePageApi.dailySleeping(date = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<SleepingReport>>(context!!, false) {
                            override fun onSuccess(data: HealthData<SleepingReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val sleepData = data.list!![0].reports
                                        if (sleepData != null && sleepData.size > 0) {
                                            showSleeper(sleepData)
                                        }
                                    }
                                }
                            }
                        })
                    }
                    HealthPager.DataType.MONTHLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.monthlySleeping(month = dateString, userId = userId!!)
                        } else {
                            homePageApi.monthlySleeping(month = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<SleepingReport>>(context!!, false) {
                            override fun onSuccess(data: HealthData<SleepingReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val sleepData = data.list!![0].reports
                                        if (sleepData != null && sleepData.size > 0) {
                                            showSleeper(sleepData)
                                        }
                                    }
                                }
                            }
                        })
                    }
                    HealthPager.DataType.YEARLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.yearlySleeping(year = dateString, userId = userId!!)
                        } else {
                            homePageApi.yearlySleeping(year = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<HealthData<SleepingReport>>(context!!, false) {
                            override fun onSuccess(data: HealthData<SleepingReport>?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val sleepData = data.list!![0].reports
                                        if (sleepData != null && sleepData.size > 0) {
                                            showSleeper(sleepData)
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
            "blood_sugar" -> {
                when (dataType) {
                    HealthPager.DataType.DAILY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.dailyBloodSuger(date = dateString, userId = userId!!)
                        } else {
                            homePageApi.dailyBloodSuger(date = dateString)
                        }
                        // The response type here is BloodSugarData instead of HealthData. Only the
                        // outer list is checked for being non-empty before the first item's
                        // reports go to showBloodSugar.
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<BloodSugarData>(context!!, false) {
                            override fun onSuccess(data: BloodSugarData?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val bloodSugars = data.list!![0].reports
                                        showBloodSugar(bloodSugars!!)
                                    }
                                }
                            }
                        })
                    }
                    HealthPager.DataType.MONTHLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.monthlyBloodSuger(month = dateString, userId = userId!!)
                        } else {
                            homePageApi.monthlyBloodSuger(month = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<BloodSugarData>(context!!, false) {
                            override fun onSuccess(data: BloodSugarData?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val bloodSugars = data.list!![0].reports
                                        showBloodSugar(bloodSugars!!)
                                    }
                                }
                            }
                        })
                    }
                    HealthPager.DataType.YEARLY -> {
                        val observable = if (!TextUtils.isEmpty(userId)) {
                            homePageApi.yearlyBloodSuger(year = dateString, userId = userId!!)
                        } else {
                            homePageApi.yearlyBloodSuger(year = dateString)
                        }
                        ObservableHelper.doObservable(this, observable, object : SleeperSubscriber<BloodSugarData>(context!!, false) {
                            override fun onSuccess(data: BloodSugarData?) {
                                super.onSuccess(data)
                                if (data != null) {
                                    if (data.list != null && data.list!!.size > 0) {
                                        val bloodSugars = data.list!![0].reports
                                        showBloodSugar(bloodSugars!!)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }

    }

    /**
     * Draws diastolic pressure, systolic pressure and pulse as three grouped bars per report on
     * the bar chart, with one labelled group per report.
     */
    private fun showPressuresChart(pressures: List<BloodPressureReport>) {
        barChart?.visibility = View.VISIBLE
        combineChart?.visibility = View.GONE
        lineChart?.visibility = View.GONE
        // Group width is 3 × (barWidth + barSpace) + groupSpace = 3 × 0.25 + 0.25 = 1.0. Each
        // report's group therefore fills exactly one x unit and lines up with the 0 to
        // pressures.size range set below. Inside group i, the three bars are centred at i + 0.25,
        // i + 0.5 and i + 0.75.
        val groupSpace = 0.25f
        val barSpace = 0.00f
        val barWidth = 0.25f
        barChart?.description = Description()
        barChart?.setDrawGridBackground(false)
        barChart?.setDrawBarShadow(false)
        barChart?.setTouchEnabled(true)
        barChart?.isDragEnabled = true
        barChart?.setScaleEnabled(true)
        barChart?.setPinchZoom(true)
        barChart?.legend?.isEnabled = true
        barChart?.setBackgroundColor(Color.parseColor("#00000000"))
        val mLegend = barChart?.legend

        mLegend?.form = Legend.LegendForm.SQUARE
        mLegend?.formSize = 2f
        mLegend?.textColor = Color.WHITE

        val xAxis = barChart?.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.setDrawGridLines(false)
        xAxis?.textColor = Color.WHITE
        xAxis?.textSize = 2f

        val labels = mutableListOf<String>()
        // measuredAt is the fifth destructured component of BloodPressureReport. Labels are added
        // in report order, so labels[i] belongs to the entries at index i, and a null measuredAt
        // makes the !! throw.
        for ((_, _, _, _, measuredAt) in pressures) {
            labels.add(measuredAt!!)
        }
        // This first axis setup runs before data is set. mAxisMaximum writes the field directly
        // rather than through the axisMaximum setter, so it marks no custom range and the chart
        // recomputes it from the data. That is why the setup is repeated after the data is set,
        // together with the range setters.
        xAxis?.setLabelCount(pressures.size, false)
        xAxis?.granularity = 1f
        xAxis?.mAxisMaximum = pressures.size.toFloat()
        // Draws each label midway between axis steps, which puts it over the middle of that
        // report's one-unit bar group.
        xAxis?.setCenterAxisLabels(true)
        xAxis?.setValueFormatter(object : IAxisValueFormatter {

            // Maps an axis value back to a report label. value.toInt() truncates toward zero, so
            // 2.7 reads labels[2] and -0.4 reads labels[0]. The clamps cover values outside the
            // data: with 5 labels, a value of 7 shows labels[4]. A label with no '-' is taken as
            // epoch seconds and shown as hour:minute, so 3600 shows 01:00 in UTC and the local
            // hour elsewhere. A label containing '-' is shown unchanged.
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return if (labels.size > 0) {
                    var index = value.toInt()
                    if (index < 0) {
                        index = 0
                    }
                    if (index >= labels.size) {
                        index = labels.size - 1
                    }
                    var s = labels[index]
                    if (!s.contains("-")) {
                        s = format.format(s.toLong() * 1000)
                    }
                    s
                } else {
                    "0"
                }
            }

            override fun getDecimalDigits(): Int {
                return 0
            }
        })
        barChart?.axisLeft?.textColor = Color.WHITE
        barChart?.axisRight?.isEnabled = false
        val barData = generatePressures(pressures)
        // The bar width must be on the BarData before groupBars runs, since the grouping computes
        // bar positions from it.
        barData.barWidth = barWidth
        barChart?.data = barData

        xAxis?.setLabelCount(pressures.size, false)
        xAxis?.granularity = 1f
        xAxis?.mAxisMaximum = pressures.size.toFloat()
        xAxis?.setCenterAxisLabels(true)
        // The axisMinimum and axisMaximum setters fix the x range at 0 to pressures.size, which
        // stays through later data recalculation. For seven reports the range is 0 to 7, so the
        // last group, spanning 6 to 7, ends exactly at the right edge.
        barChart?.xAxis?.axisMinimum = 0f
        barChart?.xAxis?.axisMaximum = pressures.size.toFloat()

        // Must come after the data is set, because BarChart.groupBars works on the chart's BarData
        // and throws without it. It moves every entry from x = i to its slot inside group i,
        // starting at x = 0.
        barChart?.groupBars(0f, groupSpace, barSpace)
        barChart?.invalidate()
        // Zooms the viewport 2× horizontally, so about half of the x range is visible at first and
        // the rest is reached by dragging. Passing false skips an extra invalidate; the animation
        // below redraws the chart.
        val mMatrix = Matrix()
        mMatrix.postScale(2f, 1f)
        barChart?.viewPortHandler?.refresh(mMatrix, barChart, false)
        // Bars grow up from the axis over 800 milliseconds.
        barChart?.animateY(800)
    }

    /**
     * Builds one BarDataSet per measure, each with one entry per report at x = i. The order of the
     * sets in BarData decides the bar order inside a group: diastolic first, then systolic, then
     * pulse. A report missing any of the three values makes its !! throw.
     */
    private fun generatePressures(pressures: List<BloodPressureReport>): BarData {
        val diastolics = mutableListOf<BarEntry>()
        val systolics = mutableListOf<BarEntry>()
        val pulses = mutableListOf<BarEntry>()
        for (i in 0 until pressures.size) {
            diastolics.add(BarEntry(i.toFloat(), pressures[i].diastolic!!.toFloat()))
            systolics.add(BarEntry(i.toFloat(), pressures[i].systolic!!.toFloat()))
            pulses.add(BarEntry(i.toFloat(), pressures[i].pulse!!.toFloat()))
        }
        val diastolicDateSet = BarDataSet(diastolics, "舒张压")
        diastolicDateSet.color = Color.parseColor("#F26077")
        diastolicDateSet.barShadowColor = Color.parseColor("#01000000")
        diastolicDateSet.valueTextColor = Color.WHITE
        diastolicDateSet.label = "舒张压"

        val systolicsDateSet = BarDataSet(systolics, "收缩压")
        systolicsDateSet.color = Color.parseColor("#00C0BF")
        systolicsDateSet.barShadowColor = Color.parseColor("#01000000")
        systolicsDateSet.valueTextColor = Color.WHITE
        systolicsDateSet.label = "收缩压"

        val pulsesDateSet = BarDataSet(pulses, "脉搏")
        pulsesDateSet.color = Color.parseColor("#DEAD26")
        pulsesDateSet.barShadowColor = Color.parseColor("#01000000")
        pulsesDateSet.valueTextColor = Color.WHITE
        pulsesDateSet.label = "脉搏"

        return BarData(diastolicDateSet, systolicsDateSet, pulsesDateSet)
    }

    /**
     * Draws one step-count bar per report without grouping, so bar i stays centred on x = i.
     * setFitBars(false) leaves out the half-bar padding at both ends that fitting would add to the
     * x range.
     */
    private fun showExerciseChart(exercises: List<ExerciseReport>) {
        lineChart?.visibility = View.GONE
        combineChart?.visibility = View.GONE
        barChart?.visibility = View.VISIBLE
        barChart?.description = Description()
        barChart?.setDrawGridBackground(false)
        barChart?.setDrawBarShadow(false)
        barChart?.setTouchEnabled(true)
        barChart?.isDragEnabled = true
        barChart?.setScaleEnabled(true)
        barChart?.setPinchZoom(true)
        barChart?.legend?.isEnabled = true
        barChart?.setBackgroundColor(Color.parseColor("#00000000"))
        barChart?.setFitBars(false)
        val mLegend = barChart?.legend

        mLegend?.form = Legend.LegendForm.SQUARE
        mLegend?.formSize = 4f
        mLegend?.textColor = Color.WHITE

        val xAxis = barChart?.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.setDrawGridLines(false)
        xAxis?.textColor = Color.WHITE
        // Unlike the pressure chart, labels here are not centred, so each label sits under its bar
        // at x = i.
        xAxis?.setDrawLabels(true)
        xAxis?.granularity = 1f
        val labels = mutableListOf<String>()
        for (exercise in exercises) {
            labels.add(exercise.measuredAt!!)
        }
        xAxis?.mAxisMaximum = exercises.size.toFloat()
        xAxis?.setLabelCount(exercises.size, false)
        xAxis?.setValueFormatter(object : IAxisValueFormatter {

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return if (labels.size > 0) {
                    var index = value.toInt()
                    if (index < 0) {
                        index = 0
                    }
                    if (index >= labels.size) {
                        index = labels.size - 1
                    }
                    var s = labels[index]
                    if (!s.contains("-")) {
                        s = format.format(s.toLong() * 1000)
                    }
                    s
                } else {
                    "0"
                }
            }

            override fun getDecimalDigits(): Int {
                return 0
            }

        })
        // Left-axis labels drop the fraction, so 1250.8 steps shows as 1250.
        barChart?.axisLeft?.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return value.toInt().toString()
            }

            override fun getDecimalDigits(): Int {
                return 0
            }
        }
        barChart?.axisLeft?.textColor = Color.WHITE
        barChart?.axisRight?.isEnabled = false
        barChart?.data = generateExerciseData(exercises)
        barChart?.invalidate()
        val mMatrix = Matrix()
        // A 10× horizontal zoom: with 30 reports, about 3 bars fill the view at first and the rest
        // are reached by dragging.
        mMatrix.postScale(10f, 1f)
        barChart?.viewPortHandler?.refresh(mMatrix, barChart, false)
        barChart?.animateY(800)
    }

    /**
     * A missing step count is plotted as 0 instead of skipping the report. This keeps entry i
     * aligned with labels[i] in the formatter above.
     */
    private fun generateExerciseData(exercises: List<ExerciseReport>): BarData {
        val enties = mutableListOf<BarEntry>()
        for (i in 0 until exercises.size) {
            enties.add(BarEntry(i.toFloat(), exercises[i].stepcount?.toFloat() ?: 0f))
        }
        val stepcountSet = BarDataSet(enties, "步数")
        stepcountSet.color = Color.parseColor("#6859ea")
        stepcountSet.barShadowColor = Color.parseColor("#01000000")
        stepcountSet.valueTextColor = Color.WHITE
        stepcountSet.label = "步数"

        return BarData(stepcountSet)
    }

    /**
     * Draws blood sugar readings on the line chart as up to four lines, one per reading kind.
     * Labels and clamping work as on the other charts.
     */
    private fun showBloodSugar(bloodSugars: List<BloodSugarReport>) {
        barChart?.visibility = View.GONE
        combineChart?.visibility = View.GONE
        lineChart?.visibility = View.VISIBLE
        lineChart?.description = Description()
        lineChart?.setDrawGridBackground(false)
        lineChart?.setTouchEnabled(true)
        lineChart?.isDragEnabled = true
        lineChart?.setScaleEnabled(true)
        lineChart?.setPinchZoom(true)
        lineChart?.legend?.isEnabled = true
        lineChart?.setBackgroundColor(Color.parseColor("#00000000"))
        val mLegend = lineChart?.legend

        mLegend?.form = Legend.LegendForm.LINE
        mLegend?.formSize = 4f
        mLegend?.textColor = Color.WHITE

        val xAxis = lineChart?.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.setDrawGridLines(false)
        xAxis?.textColor = Color.WHITE
        xAxis?.setDrawLabels(true)
        val labels = mutableListOf<String>()
        for (bloodSugar in bloodSugars) {
            labels.add(bloodSugar.measuredAt!!)
        }
        xAxis?.granularity = 1f
        // These write the range fields directly without the setters, so once data is set the chart
        // can replace them with bounds taken from the entries.
        xAxis?.mAxisMinimum = 0f
        xAxis?.mAxisMaximum = bloodSugars.size.toFloat()
        xAxis?.setValueFormatter(object : IAxisValueFormatter {

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return if (labels.size > 0) {
                    var index = value.toInt()
                    if (index < 0) {
                        index = 0
                    }
                    if (index >= labels.size) {
                        index = labels.size - 1
                    }
                    var s = labels[index]
                    if (!s.contains("-")) {
                        s = format.format(s.toLong() * 1000)
                    }
                    s
                } else {
                    "0"
                }
            }

            override fun getDecimalDigits(): Int {
                return 0
            }
        })
        val leftAxis = lineChart?.axisLeft
        leftAxis?.textColor = Color.WHITE
        lineChart?.axisRight?.isEnabled = false
        lineChart?.data = generateBloodSugerData(bloodSugars)
        lineChart?.invalidate()

        val mMatrix = Matrix()
        // A 3× horizontal zoom, so with 12 reports about 4 report positions are visible at first.
        mMatrix.postScale(3f, 1f)
        lineChart?.viewPortHandler?.refresh(mMatrix, lineChart, false)
        lineChart?.animateY(800)
    }

    /**
     * Each reading kind becomes its own LineDataSet. Every entry keeps its report index as x, so
     * readings of different kinds from the same report share an x position and are named by the
     * same labels[i] in showBloodSugar.
     */
    private fun generateBloodSugerData(bloodSugars: List<BloodSugarReport>): LineData {
        val dataSets = mutableListOf<ILineDataSet>()
        val afters = mutableListOf<Entry>()
        val unknowns = mutableListOf<Entry>()
        val befores = mutableListOf<Entry>()
        val two_hours = mutableListOf<Entry>()

        for (i in 0 until bloodSugars.size) {
            // A reading missing from a report adds no point to its line; the size checks below
            // leave out a line with no points. An empty report list gives LineData with no sets.
            bloodSugars[i].after?.let { afters.add(Entry(i.toFloat(), it.toFloat())) }
            bloodSugars[i].unknown?.let { unknowns.add(Entry(i.toFloat(), it.toFloat())) }
            bloodSugars[i].before?.let { befores.add(Entry(i.toFloat(), it.toFloat())) }
            bloodSugars[i].two_hour?.let { two_hours.add(Entry(i.toFloat(), it.toFloat())) }
        }
        // This set draws neither circles nor values, while the other three sets draw both. All
        // four plot on the left axis, the only one enabled.
        val unknownSet = LineDataSet(unknowns, "未设置")
        unknownSet.axisDependency = YAxis.AxisDependency.LEFT
        unknownSet.color = ColorTemplate.getHoloBlue()
        unknownSet.valueTextColor = ColorTemplate.getHoloBlue()
        unknownSet.lineWidth = 1.5f
        unknownSet.setDrawCircles(false)
        unknownSet.setDrawValues(false)
        unknownSet.fillAlpha = 65
        unknownSet.fillColor = ColorTemplate.getHoloBlue()
        unknownSet.highLightColor = Color.rgb(244, 117, 117)
        unknownSet.setDrawCircleHole(true)

        val beforeSet = LineDataSet(befores, "餐前血糖")
        beforeSet.axisDependency = YAxis.AxisDependency.LEFT
        beforeSet.color = Color.parseColor("#7ed321")
        beforeSet.valueTextColor = Color.parseColor("#7ed321")
        beforeSet.lineWidth = 1.5f
        beforeSet.setDrawCircles(true)
        beforeSet.setDrawValues(true)
        beforeSet.fillAlpha = 65
        beforeSet.fillColor = Color.parseColor("#7ed321")
        beforeSet.highLightColor = Color.rgb(244, 117, 117)
        beforeSet.setDrawCircleHole(true)

        val afterSet = LineDataSet(afters, "餐后血糖")
        afterSet.axisDependency = YAxis.AxisDependency.LEFT
        afterSet.color = Color.parseColor("#0b78e3")
        afterSet.valueTextColor = Color.parseColor("#0b78e3")
        afterSet.lineWidth = 1.5f
        afterSet.setDrawCircles(true)
        afterSet.setDrawValues(true)
        afterSet.fillAlpha = 65
        afterSet.fillColor = Color.parseColor("#0b78e3")
        afterSet.highLightColor = Color.rgb(244, 117, 117)
        afterSet.setDrawCircleHole(true)

        val twoHourSet = LineDataSet(two_hours, "服糖2小时后血糖")
        twoHourSet.axisDependency = YAxis.AxisDependency.LEFT
        twoHourSet.color = Color.parseColor("#F26077")
        twoHourSet.valueTextColor = Color.parseColor("#F26077")
        twoHourSet.lineWidth = 1.5f
        twoHourSet.setDrawCircles(true)
        twoHourSet.setDrawValues(true)
        twoHourSet.fillAlpha = 65
        twoHourSet.fillColor = Color.parseColor("#F26077")
        twoHourSet.highLightColor = Color.rgb(244, 117, 117)
        twoHourSet.setDrawCircleHole(true)

        // Sets join in this order: unknown, before, after, two-hour. The legend lists them in the
        // same order.
        if (unknowns.size > 0)
            dataSets.add(unknownSet)
        if (befores.size > 0)
            dataSets.add(beforeSet)
        if (afters.size > 0)
            dataSets.add(afterSet)
        if (two_hours.size > 0)
            dataSets.add(twoHourSet)

        return LineData(dataSets)
    }

    /**
     * Plots each report's duration at x = i as one line, drawn over the sleep bars. The value
     * formatter passes each point's value through minToTime, so the number is read as minutes; a
     * null duration makes the !! throw.
     */
    private fun generateSleeperLineData(sleepers: List<SleepingReport>): LineData {
        val times = mutableListOf<Entry>()
        for (i in 0 until sleepers.size) {
            times.add(Entry(i.toFloat(), sleepers[i].duration!!.toFloat()))
        }
        val set = LineDataSet(times, "睡眠时长")
        set.axisDependency = YAxis.AxisDependency.LEFT
        set.color = ColorTemplate.getHoloBlue()
        set.valueTextColor = ColorTemplate.getHoloBlue()
        set.lineWidth = 1.5f
        set.setDrawCircles(true)
        set.setDrawValues(true)
        set.fillAlpha = 65
        set.fillColor = ColorTemplate.getHoloBlue()
        set.highLightColor = Color.rgb(244, 117, 117)
        set.setDrawCircleHole(true)
        set.valueFormatter = object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                return minToTime(value.toInt())
            }

        }
        return LineData(set)
    }

    /**
     * Splits a minute count by integer division and remainder. 95 gives hour 1 and minute 35, and
     * 600 gives 10 and 0, each padded by unitFormat. Zero or negative input returns the fixed
     * all-zero text. Hours are not capped, so 1500 gives 25 hours. The caller's value.toInt()
     * truncates first, so 95.9 is treated as 95.
     */
    fun minToTime(time: Int): String {
        return if (time <= 0) {
            "00时00分"
        } else {
            val hour = time / 60
            val minute = time % 60
            "${unitFormat(hour)}时${unitFormat(minute)}分"
        }
    }

    /**
     * Pads only 0 through 9 with a leading zero: 7 gives 07 and 35 stays 35. A negative number is
     * returned unchanged.
     */
    fun unitFormat(i: Int): String {
        return if (i >= 0 && i < 10)
            "0$i"
        else
            "$i"
    }

    /**
     * Builds the same two sleep bar sets as generateSleeperBarData but without grouping, so both
     * sets keep x = i. Each entry carries its set's name as its data object. As a side effect it
     * sets the combined chart's x range to 0 to sleepers.size.
     */
    private fun generateSleeperData(sleepers: List<SleepingReport>): BarData {
        val values = mutableListOf<BarEntry>()
        val recovery = mutableListOf<BarEntry>()

        for (i in 0 until sleepers.size) {
            values.add(BarEntry(i.toFloat(), sleepers[i].deep!!.toFloat(), "安静睡眠"))
            recovery.add(BarEntry(i.toFloat(), sleepers[i].recovery!!.toFloat(), "深度睡眠"))
        }
        val barSet = BarDataSet(values, "安静睡眠")
        barSet.color = Color.parseColor("#F26077")
        barSet.barShadowColor = Color.parseColor("#01000000")
        barSet.valueTextColor = Color.parseColor("#F26077")
        barSet.label = "安静睡眠"
        barSet.axisDependency = YAxis.AxisDependency.LEFT

        val barSet2 = BarDataSet(recovery, "深度睡眠")
        barSet2.color = Color.parseColor("#00C0BF")
        barSet2.barShadowColor = Color.parseColor("#01000000")
        barSet2.valueTextColor = Color.parseColor("#00C0BF")
        barSet2.label = "深度睡眠"
        barSet2.axisDependency = YAxis.AxisDependency.LEFT

        combineChart?.xAxis?.axisMinimum = 0f
        combineChart?.xAxis?.axisMaximum = sleepers.size.toFloat()
        return BarData(barSet, barSet2)
    }

    /**
     * Draws heart rate as a single filled line on the line chart. It uses the same label lookup as
     * the other charts and a 10× horizontal zoom, so with 30 reports about 3 positions show at
     * first.
     */
    private fun showHeartrate(heartrates: List<HeartrateReport>) {
        combineChart?.visibility = View.GONE
        barChart?.visibility = View.GONE
        lineChart?.visibility = View.VISIBLE

        lineChart?.description = Description()
        lineChart?.setDrawGridBackground(false)
        lineChart?.setTouchEnabled(true)
        lineChart?.isDragEnabled = true
        lineChart?.setScaleEnabled(true)
        lineChart?.setPinchZoom(true)
        lineChart?.legend?.isEnabled = true
        lineChart?.setBackgroundColor(Color.parseColor("#00000000"))
        val mLegend = lineChart?.legend

        mLegend?.form = Legend.LegendForm.LINE
        mLegend?.formSize = 4f
        mLegend?.textColor = Color.WHITE

        val xAxis = lineChart?.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.setDrawGridLines(false)
        xAxis?.textColor = Color.WHITE
        xAxis?.setDrawLabels(true)
        val labels = mutableListOf<String>()
        for (heartrate in heartrates) {
            labels.add(heartrate.measuredAt!!)
        }
        xAxis?.granularity = 1f
        xAxis?.mAxisMinimum = 0f
        xAxis?.mAxisMaximum = heartrates.size.toFloat()
        // Asks for one label per report; with force set to false the chart may still space them
        // out differently.
        xAxis?.setLabelCount(heartrates.size, false)
        xAxis?.valueFormatter = object : IAxisValueFormatter {
            override fun getDecimalDigits(): Int {
                return 0
            }

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return if (labels.size > 0) {
                    var index = value.toInt()
                    if (index < 0) {
                        index = 0
                    }
                    if (index >= labels.size) {
                        index = labels.size - 1
                    }
                    var s = labels[index]
                    if (!s.contains("-")) {
                        s = format.format(s.toLong() * 1000)
                    }
                    s
                } else {
                    "0"
                }
            }
        }
        val leftAxis = lineChart?.axisLeft
        leftAxis?.textColor = Color.WHITE
        lineChart?.axisRight?.isEnabled = false
        lineChart?.data = generateHeartratesData(heartrates)
        lineChart?.invalidate()

        val mMatrix = Matrix()
        mMatrix.postScale(10f, 1f)
        lineChart?.viewPortHandler?.refresh(mMatrix, lineChart, false)
        lineChart?.animateY(800)
    }

    /**
     * One entry per report at x = i. It draws no circles but shows values, and setDrawFilled
     * shades the area under the line. A null heartrate makes the !! throw.
     */
    private fun generateHeartratesData(heartrates: List<HeartrateReport>): LineData {
        val values = mutableListOf<Entry>()
        for (i in 0 until heartrates.size) {
            values.add(Entry(i.toFloat(), heartrates[i].heartrate!!.toFloat()))
        }
        val set = LineDataSet(values, "心率")
        set.axisDependency = YAxis.AxisDependency.LEFT
        set.color = ColorTemplate.getHoloBlue()
        set.valueTextColor = ColorTemplate.getHoloBlue()
        set.lineWidth = 1.5f
        set.setDrawCircles(false)
        set.setDrawValues(true)
        set.fillAlpha = 65
        set.fillColor = ColorTemplate.getHoloBlue()
        set.highLightColor = Color.rgb(244, 117, 117)
        set.setDrawCircleHole(true)
        set.setDrawFilled(true)
        return LineData(set)
    }

    /**
     * Shows sleep on the combined chart as grouped bars for the two sleep phases plus the duration
     * line. A tap on any value opens SleepActivity for that report.
     */
    private fun showSleeper(sleepers: List<SleepingReport>) {

        combineChart?.visibility = View.VISIBLE
        lineChart?.visibility = View.GONE
        barChart?.visibility = View.GONE

        combineChart?.description = Description()
        combineChart?.setDrawGridBackground(false)
        combineChart?.setDrawBarShadow(false)
        combineChart?.setTouchEnabled(true)
        combineChart?.isDragEnabled = true
        combineChart?.setScaleEnabled(true)
        combineChart?.setPinchZoom(true)
        // Bars are drawn first, so the duration line is painted over them.
        combineChart?.drawOrder = arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE)
        combineChart?.legend?.isEnabled = true
        combineChart?.setBackgroundColor(Color.parseColor("#00000000"))

        val mLegend = combineChart?.legend

        mLegend?.form = Legend.LegendForm.SQUARE
        mLegend?.formSize = 2f
        mLegend?.textColor = Color.WHITE

        val xAxis = combineChart?.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.setDrawGridLines(false)
        xAxis?.textColor = Color.WHITE
        xAxis?.textSize = 2f
        val labels = mutableListOf<String>()
        for (sleep in sleepers) {
            labels.add(sleep.measuredAt!!)
        }

        xAxis?.setLabelCount(sleepers.size, false)
        xAxis?.granularity = 1f
        xAxis?.mAxisMinimum = 0f
        xAxis?.mAxisMaximum = sleepers.size.toFloat()
        xAxis?.setCenterAxisLabels(true)
        xAxis?.setValueFormatter(object : IAxisValueFormatter {

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return if (labels.size > 0) {
                    var index = value.toInt()
                    if (index < 0) {
                        index = 0
                    }
                    if (index >= labels.size) {
                        index = labels.size - 1
                    }
                    val s = labels[index]
                    // Sleep labels are read by period, not by the '-' test the other charts use.
                    // Yearly labels are shown unchanged. Monthly ones are epoch seconds shown as
                    // year-month-day, and daily ones are epoch seconds shown as hour:minute.
                    // trim() strips surrounding whitespace before toLong parses the label.
                    when (dataType) {
                        HealthPager.DataType.YEARLY -> {
                            s
                        }
                        HealthPager.DataType.MONTHLY -> {
                            sugerDayFormat.format(s.trim().toLong() * 1000)
                        }
                        else -> {
                            format.format(s.trim().toLong() * 1000)
                        }
                    }
                } else {
                    "0"
                }
            }

            override fun getDecimalDigits(): Int {
                return 0
            }
        })
        combineChart?.axisLeft?.textColor = Color.WHITE
        combineChart?.axisRight?.isEnabled = false

        xAxis?.setLabelCount(sleepers.size, false)
        xAxis?.granularity = 1f
        xAxis?.mAxisMaximum = sleepers.size.toFloat()
        xAxis?.setCenterAxisLabels(true)
        // Fixes the x range to 0 to sleepers.size with the setters, so each report's one-unit bar
        // group lies inside it. The line points at x = i sit on the left edge of their group.
        combineChart?.xAxis?.axisMinimum = 0f
        combineChart?.xAxis?.axisMaximum = sleepers.size.toFloat()
        val combinedData = CombinedData()
        // CombinedData keeps one BarData and one LineData, so these two setData calls fill
        // separate slots rather than one replacing the other.
        combinedData.setData(generateSleeperBarData(sleepers))
        combinedData.setData(generateSleeperLineData(sleepers))
        combineChart?.data = combinedData
        combineChart?.invalidate()
        val mMatrix = Matrix()
        mMatrix.postScale(2f, 1f)
        combineChart?.viewPortHandler?.refresh(mMatrix, combineChart, false)
        combineChart?.animateY(800)
        // Each showSleeper call registers a new listener, which replaces the earlier one.
        // Deselecting does nothing.
        combineChart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val bundle = Bundle()
                if (!TextUtils.isEmpty(userId)) {
                    bundle.putString("userId", userId)
                }
                // e.x.toInt() gives back the report index for both layers. Line entries sit at i
                // and grouped bars sit at i + 0.3 and i + 0.7. The label is read as epoch seconds
                // and passed on as a "yyyy-MM-dd HH:mm:ss" string. A label that is not a whole
                // number (the year view's months) opens nothing.
                bundle.putString("time", timeFormat.format((labels[e!!.x.toInt()].toLongOrNull() ?: return) * 1000))
                // Starts SleepActivity with the bundle as its extras. The bundle holds time, plus
                // userId only when one was given.
                val intent = Intent(context, SleepActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    override fun onEvent(event: Event?) {
        super.onEvent(event)
    }

    private fun generateSleeperBarData(sleepers: List<SleepingReport>): BarData {
        // Group width is 2 × (0.4 + 0) + 0.2 = 1.0 per report, matching the one-unit x step. Half
        // the group space, 0.1, comes before the first bar of each group.
        val groupSpace = 0.2f
        val barSpace = 0f
        val barWidth = 0.4f
        val deeps = mutableListOf<BarEntry>()
        val recoveries = mutableListOf<BarEntry>()
        for (i in 0 until sleepers.size) {
            // The loop fills recoveries first, but the order of the sets in BarData below, deep
            // then recovery, decides which bar comes first within a group.
            recoveries.add(BarEntry(i.toFloat(), sleepers[i].recovery!!.toFloat(), "深度睡眠"))
            deeps.add(BarEntry(i.toFloat(), sleepers[i].deep!!.toFloat(), "安静睡眠"))
        }
        val deepSet = BarDataSet(deeps, "安静睡眠")
        deepSet.color = Color.parseColor("#F26077")
        deepSet.barShadowColor = Color.parseColor("#01000000")
        deepSet.valueTextColor = Color.WHITE
        deepSet.label = "安静睡眠"

        val recoverySet = BarDataSet(recoveries, "深度睡眠")
        recoverySet.color = Color.parseColor("#00C0BF")
        recoverySet.barShadowColor = Color.parseColor("#01000000")
        recoverySet.valueTextColor = Color.WHITE
        recoverySet.label = "深度睡眠"

        val barData = BarData(deepSet, recoverySet)
        barChart?.xAxis?.axisMinimum = 0f
        barChart?.xAxis?.axisMaximum = sleepers.size.toFloat()
        // place both sets side by side for each x position
        barData.barWidth = barWidth
        // Grouping is done on the BarData itself, before any chart receives it, because this data
        // reaches the combined chart through CombinedData. groupBars rewrites every entry's x from
        // i to its slot in group i.
        barData.groupBars(0f, groupSpace, barSpace)
        // Recomputes the data's bounds after the entries have moved. For five reports, the x
        // bounds become 0.3 to 4.7.
        barData.notifyDataChanged()
        return barData
    }
}
