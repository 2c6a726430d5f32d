/*
 * Shows the latest reading of one health metric (sleep, blood sugar, heart rate, blood pressure or
 * exercise) in a fragment whose view comes from HealthPageUI through Anko and is bound with
 * ButterKnife. onAttach copies the launch arguments into fields, and onCreateView builds the view
 * from the helper created there. Each onResume fetches the current reading and sets up the chart
 * pager with a chosen DataType. The request depends on type, on whether a time was passed and on
 * whether a userId was passed. Its first report goes to a show method, and all five show methods
 * rewrite the same card views.
 */
package com.calrorix.sleeping.module.calrorix.health

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.calrorix.sleeping.R
import com.calrorix.sleeping.baseapp.BaseFragment
import com.calrorix.sleeping.entity.BloodPressureReport
import com.calrorix.sleeping.entity.CurrentData
import com.calrorix.sleeping.entity.CurrentSugerReport
import com.calrorix.sleeping.entity.ExerciseReport
import com.calrorix.sleeping.entity.HeartrateReport
import com.calrorix.sleeping.entity.SleepingReport
import com.calrorix.sleeping.event.Event
import com.calrorix.sleeping.retrofit.SleeperSubscriber
import com.calrorix.sleeping.retrofit.api.HomePageApi
import com.calrorix.sleeping.ui.uicomponent.HealthPageUI
import com.zennoren.proa.retrofit.Proa
import com.zennoren.proa.utils.ObservableHelper
import java.text.SimpleDateFormat
import org.jetbrains.anko.AnkoContext

 class HealthPager: BaseFragment(){
    /**
     * Set from the name argument, with a fixed default text when that key is absent; no other code
     * in this class reads it.
     */
    lateinit var name: String
    /**
     * Created in onAttach, so onCreateView depends on attach having run first; onResume also hands
     * it the child fragment manager to build the chart pager.
     */
    private var healthPagerUI: HealthPageUI? = null
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    protected lateinit var unbinder: Unbinder
    /**
     * Holds the granularity chosen in onResume: the dataType argument when supplied, else MONTHLY
     * for sleeping, DAILY otherwise.
     */
    var dataType = DataType.DAILY

    /**
     * Raw dataType argument; when non-empty it must exactly match a DataType name, because
     * onResume converts it with valueOf and then uses it instead of the per-type default.
     */
    var toDataType: String? = null

    /**
     * When non-empty every request in getCurrentData passes it; when null or empty the overload
     * without a user id is called instead.
     */
    var userId: String? = null

    /**
     * Chooses between the WithTime endpoints (non-empty) and the plain current-reading endpoints
     * (null or empty); it is also passed on to the chart pager.
     */
    var time: String? = null

    /**
     * Turns measurement timestamps into minute-precision text in the default locale and time zone.
     * The show methods pass a Double, which DateFormat accepts as a Number of milliseconds, so the
     * seconds received are multiplied by 1000 first: a measuredAt of 60 becomes 60000.0 ms, one
     * minute past the epoch.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * Built once per fragment instance at construction, before any lifecycle callback; every
     * request in getCurrentData goes through it.
     */
    private val homePageApi = Proa.proa!!.hasTry(true).createApi(HomePageApi::class.java);

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Runs only when arguments exist; without them type stays blood_pressure, index stays -1
        // and the nullable strings stay null. A missing index key also yields -1.
        arguments?.run {
            this@HealthPager.name = getString("name") ?: "血压"
            this@HealthPager.type = getString("type")
            toDataType = getString("dataType")
            index = getInt("index", -1)
            userId = getString("userId");
            time = getString("time");
        }
        // A fresh UI helper per attach, so a re-attached fragment builds its view from a new
        // helper.
        healthPagerUI = HealthPageUI()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is built in code by Anko, so inflater and container are unused; binding the
        // result gives the Unbinder that onDestroyView releases.
        val view =  healthPagerUI!!.createView(AnkoContext.create(context, this, false))
        unbinder = ButterKnife.bind(this, view)
        return view;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Runs on every resume, so the reading is fetched again and the chart pager is set up again
     * each time the page returns. The first segment button is re-checked before the granularity is
     * chosen, so the selection always restarts at that button.
     */
    override fun onResume() {
        super.onResume()

        getCurrentData()
        (view?.findViewById(R.id.bt1) as RadioButton).isChecked = true;
        // An explicit dataType argument takes precedence over the type default; in this branch
        // neither segment group's visibility is changed, so both keep whatever state they already
        // had.
        if(!toDataType.isNullOrEmpty()){
            // valueOf needs an exact, case-sensitive name such as DAILY; any other text throws
            // IllegalArgumentException.
            dataType = DataType.valueOf(toDataType!!)
            healthPagerUI?.initChartPager(childFragmentManager, dataType, true, index, userId,time)
        }else{
            when(type){
                "sleeping"->{
                    // Sleep defaults to monthly granularity, and its own segment group replaces
                    // the standard one.
                    dataType = DataType.MONTHLY;
                    (view?.findViewById(R.id.segmentGroup) as RadioGroup).visibility = View.GONE;
                    (view?.findViewById(R.id.spSegmentGroup) as RadioGroup).visibility = View.VISIBLE
                    healthPagerUI?.initChartPager(childFragmentManager, DataType.MONTHLY, true, index, userId,time)
                }
                else->{

                    // Every type other than sleeping, including one that getCurrentData does not
                    // handle, starts at daily granularity with the standard segment group.
                    dataType = DataType.DAILY;
                    (view?.findViewById(R.id.segmentGroup) as RadioGroup).visibility = View.VISIBLE;
                    (view?.findViewById(R.id.spSegmentGroup) as RadioGroup).visibility = View.GONE
                    healthPagerUI?.initChartPager(childFragmentManager, DataType.DAILY, true, index, userId,time)

                }
            }
        }

    }

    /**
     * Sends one request for the current reading of the page's type. The outer branch picks the
     * WithTime endpoints when time is set, the inner one picks the endpoint for type, and each
     * call picks the overload with or without userId, so every metric has four variants. A type
     * outside the five handled names sends no request and leaves the card unchanged.
     */
    fun getCurrentData() {
        if (!time.isNullOrEmpty()) {
            when (type) {
                "sleeping" -> {
                    // Every branch follows this pattern: the result arrives later in onSuccess,
                    // and only a non-null body with a non-empty list reaches a show method;
                    // otherwise the card keeps what it already shows.
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentSleepingWithTime(
                        time = time!!,
                        userId = userId!!
                    ) else homePageApi.currentSleepingWithTime(time = time!!), object : SleeperSubscriber<CurrentData<SleepingReport>>(
                        context,
                        false
                    ) {
                        override fun onSuccess(data: CurrentData<SleepingReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                // Only list index 0 is used and any further entries are ignored;
                                // that entry's report may itself be null, which the show methods
                                // render as the placeholder.
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showSleep(report);
                                }

                            }

                        }

                    })
                }
                "blood_sugar" -> {
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentBloodSugerWithTime(time = time!!, userId = userId!!) else homePageApi.currentBloodSugerWithTime(time = time!!), object : SleeperSubscriber<CurrentData<CurrentSugerReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<CurrentSugerReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showSuger(report);
                                }

                            }

                        }

                    })
                }
                "heartrate" -> {
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentHeartrateWithTime(time = time!!, userId = userId!!) else homePageApi.currentHeartrateWithTime(time = time!!), object : SleeperSubscriber<CurrentData<HeartrateReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<HeartrateReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showHeartrate(report);
                                }

                            }

                        }

                    })
                }
                "blood_pressure" -> {
                    ObservableHelper.doObservable(this,  if (!userId.isNullOrEmpty()) homePageApi.currentBloodPressureWithTime(time = time!!, userId = userId!!) else homePageApi.currentBloodPressureWithTime(time = time!!), object : SleeperSubscriber<CurrentData<BloodPressureReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<BloodPressureReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showPressure(report);
                                }

                            }

                        }
                    })
                }
                "exercise" -> {
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentExerciseWithTime(time = time!!, userId = userId!!) else homePageApi.currentExerciseWithTime(time = time!!), object : SleeperSubscriber<CurrentData<ExerciseReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<ExerciseReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showExercise(report);
                                }

                            }

                        }
                    })
                }
            }

        }else{
            // Without a time the plain endpoints are used; these branches mirror the ones above
            // and differ only in the call made.
            when (type) {
                "sleeping" -> {
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentSleeping(userId = userId!!) else homePageApi.currentSleeping(), object : SleeperSubscriber<CurrentData<SleepingReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<SleepingReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showSleep(report);
                                }

                            }

                        }

                    })
                }
                "blood_sugar" -> {
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentBloodSuger(userId = userId!!) else homePageApi.currentBloodSuger(), object : SleeperSubscriber<CurrentData<CurrentSugerReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<CurrentSugerReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showSuger(report);
                                }

                            }

                        }

                    })
                }
                "heartrate" -> {
                    ObservableHelper.doObservable(this,   if (!userId.isNullOrEmpty()) homePageApi.currentHeartrate(userId = userId!!) else homePageApi.currentHeartrate(), object : SleeperSubscriber<CurrentData<HeartrateReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<HeartrateReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showHeartrate(report);
                                }

                            }

                        }

                    })
                }
                "blood_pressure" -> {
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentBloodPressure(userId = userId!!) else homePageApi.currentBloodPressure(), object : SleeperSubscriber<CurrentData<BloodPressureReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<BloodPressureReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showPressure(report);
                                }

                            }

                        }
                    })
                }
                "exercise" -> {
                    ObservableHelper.doObservable(this, if (!userId.isNullOrEmpty()) homePageApi.currentExercise(userId = userId!!) else homePageApi.currentExercise(), object : SleeperSubscriber<CurrentData<ExerciseReport>>(context, false) {
                        override fun onSuccess(data: CurrentData<ExerciseReport>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (it.list != null && it.list!!.size > 0) {
                                    val report = it.list!![0].report;
                                    showExercise(report);
                                }

                            }

                        }
                    })
                }
            }
        }

    }

    /**
     * Metric key read by both onResume and getCurrentData; the handled values are sleeping,
     * blood_sugar, heartrate, blood_pressure and exercise.
     */
    var type: String = "blood_pressure"
    /**
     * Passed unchanged to the chart pager; -1 when not supplied.
     */
    var index = -1

    /**
     * Each show method works in the same order: look up the shared card views, clear the side
     * texts and time so nothing from an earlier metric stays, set the metric icon, then fill the
     * centre text or fall back to a fixed placeholder message. This one chooses the fallback by
     * whether measuredAt is null rather than the report, and trims the value before parsing, so "
     * 60 " still yields 60000 ms.
     */
    private fun showPressure(bloodPressureReport: BloodPressureReport?) {
        val centerText = view?.findViewById(R.id.centerText) as TextView
        val leftText = view?.findViewById(R.id.leftText) as TextView
        val rightTopText = view?.findViewById(R.id.rightTopText) as TextView
        val rightBottomText = view?.findViewById(R.id.rightBottomText) as TextView
        val healthIcon = view?.findViewById(R.id.healthTagIcon) as ImageView
        val time = view?.findViewById(R.id.time) as TextView
        rightTopText.text = ""
        rightBottomText.text = ""
        leftText.text = ""
        time.text = ""
        healthIcon.setImageResource(R.mipmap.blood_pressure_icon)
        if (bloodPressureReport?.measuredAt != null) {
            time.text = format.format(bloodPressureReport.measuredAt!!.trim().toDouble() * 1000);
            // Reads as systolic over diastolic: 120 and 80 give 120/80 mmHg.
            centerText.text = "" + bloodPressureReport.systolic +"/" + bloodPressureReport.diastolic + " mmHg";

        } else {
            centerText.text = "未检测到"
        }
    }

    private fun showSuger(bloodSugar: CurrentSugerReport?) {
        val centerText = view?.findViewById(R.id.centerText) as TextView
        val leftText = view?.findViewById(R.id.leftText) as TextView
        val rightTopText = view?.findViewById(R.id.rightTopText) as TextView
        val rightBottomText = view?.findViewById(R.id.rightBottomText) as TextView
        val healthIcon = view?.findViewById(R.id.healthTagIcon) as ImageView
        val time = view?.findViewById(R.id.time) as TextView
        rightTopText.text = ""
        rightBottomText.text = ""
        leftText.text = ""
        time.text = ""
        healthIcon.setImageResource(R.mipmap.blood_suger_icon)
        if (bloodSugar != null) {
            centerText.text = "" + bloodSugar.value + " 毫摩尔/升"
            // measuredAt is parsed without trimming here, so it has to be a plain numeric string.
            time.text = format.format(bloodSugar.measuredAt!!.toDouble() * 1000);
        } else {
            centerText.text = "未检测到"
        }
    }

    private fun showHeartrate(heartrateReport: HeartrateReport?) {
        val centerText = view?.findViewById(R.id.centerText) as TextView
        val leftText = view?.findViewById(R.id.leftText) as TextView
        val rightTopText = view?.findViewById(R.id.rightTopText) as TextView
        val rightBottomText = view?.findViewById(R.id.rightBottomText) as TextView
        val healthIcon = view?.findViewById(R.id.healthTagIcon) as ImageView
        val time = view?.findViewById(R.id.time) as TextView
        rightTopText.text = ""
        rightBottomText.text = ""
        leftText.text = ""
        time.text = ""
        healthIcon.setImageResource(R.mipmap.heartrate_icon)
        if (heartrateReport != null) {
            // Shows the heart rate followed by a per-minute unit label.
            centerText.text = "" + heartrateReport.heartrate + "/(次)分钟";
            time.text = format.format(heartrateReport.measuredAt!!.toDouble() * 1000);
        } else {
            centerText.text = "未检测到"
        }
    }

    private fun showSleep(sleepReport: SleepingReport?) {
        val centerText = view?.findViewById(R.id.centerText) as TextView
        val leftText = view?.findViewById(R.id.leftText) as TextView
        val rightTopText = view?.findViewById(R.id.rightTopText) as TextView
        val rightBottomText = view?.findViewById(R.id.rightBottomText) as TextView
        val healthIcon = view?.findViewById(R.id.healthTagIcon) as ImageView
        val time = view?.findViewById(R.id.time) as TextView
        rightTopText.text = ""
        rightBottomText.text = ""
        leftText.text = ""
        time.text = ""
        healthIcon.setImageResource(R.mipmap.sleeper_icon)
        // Sleep fills two lines: the centre holds the deep and recovery percentages, and the left
        // holds the duration converted from minutes by minToTime.
        if (sleepReport != null) {
            time.text = format.format(sleepReport.measuredAt!!.toDouble() * 1000);
            centerText.text = "深度睡眠:${sleepReport.deep}%,安静睡眠:${sleepReport.recovery}%";
            // duration is parsed as a Double and truncated toward zero, so "90.9" becomes 90
            // minutes and is shown as 01时30分.
            leftText.text = "睡眠时长:${minToTime(sleepReport.duration!!.toDouble().toInt())}";

        } else {
            centerText.text = "未检测到"
        }
    }

    private fun showExercise(exerciseReport: ExerciseReport?) {
        val centerText = view?.findViewById(R.id.centerText) as TextView
        val leftText = view?.findViewById(R.id.leftText) as TextView
        val rightTopText = view?.findViewById(R.id.rightTopText) as TextView
        val rightBottomText = view?.findViewById(R.id.rightBottomText) as TextView
        val healthIcon = view?.findViewById(R.id.healthTagIcon) as ImageView
        val time = view?.findViewById(R.id.time) as TextView
        rightTopText.text = ""
        rightBottomText.text = ""
        leftText.text = ""
        time.text = ""
        healthIcon.setImageResource(R.mipmap.exercise_icon)
        // Exercise is the only metric that writes rightBottomText, for distance; rightTopText
        // stays empty for all five metrics.
        if (exerciseReport != null) {
            time.text = format.format(exerciseReport.measuredAt!!.toDouble() * 1000);
            centerText.text = "" + exerciseReport.stepcount + "步";
            leftText.text = "消耗热量:${exerciseReport.calories}KCL";
            rightBottomText.text = "距离:${exerciseReport.distance}米";
        } else {
            centerText.text = "未检测到"
        }
    }

    /**
     * Nothing extra is saved; after recreation the fields are read again from the arguments bundle
     * in onAttach.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Requires onCreateView to have run for this view, since unbinder is assigned only there.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    /**
     * Events go straight to the base class; this page adds no handling of its own.
     */
    override fun onEvent(event: Event?) {
        super.onEvent(event)
    }

     /**
      * onResume itself picks only DAILY or MONTHLY; YEARLY can be reached only through the
      * dataType argument.
      */
     enum class DataType{
         DAILY,MONTHLY,YEARLY
     }

    /**
     * Converts a minute count to zero-padded hours and minutes: 135 gives 2 hours and 15 minutes,
     * shown as 02时15分, and zero or any negative value gives 00时00分. Hours are not capped, so 1500
     * minutes gives 25时00分.
     */
    fun minToTime(time: Int): String {
        var timeStr: String
        if (time <= 0) {
            timeStr = "00时00分"
        } else {
            val hour = time / 60
            val minute = time % 60
            timeStr = unitFormat(hour) + "时" + unitFormat(minute) + "分"
        }
        return timeStr
    }

    /**
     * Pads single digits only: 7 becomes 07 and 12 stays 12. A negative value would come back
     * unpadded, but minToTime only passes values of zero or more.
     */
    fun unitFormat(i: Int): String {
        var retStr = ""
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i)
        else
            retStr = "" + i
        return retStr
    }
}
