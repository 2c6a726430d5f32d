/*
 * Builds a dark, scrollable sleep-detail screen with Anko and shows one night's sleep report plus
 * average figures on it. While makeUI builds the view tree, it stores the value TextViews and the
 * bar chart in fields. initPager later writes a report's values into those views and hands its
 * sleep-state string to showSleepChart, which styles the chart and loads the bar data made by
 * generateSleepData. initAvgPager fills the two average figures on its own. Both fill methods
 * depend on makeUI having run first, and minToTime with unitFormat turns minute counts into
 * zero-padded hour and minute text.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.app.Activity
import android.graphics.Color
import android.graphics.Matrix
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.calrorix.sleeping.R
import com.calrorix.sleeping.entity.AvgSleepingData
import com.calrorix.sleeping.entity.SleepingReport
import com.calrorix.sleeping.ui.uicomponent.abs.UIComponent
import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView
import java.text.SimpleDateFormat

class SleepUI : UIComponent<Activity>() {
    //开始时间
    private var startTime: TextView? = null
    //结束时间
    private var endTime: TextView? = null
    //轻度睡眠
    private var lightSleep: TextView? = null
    //深度睡眠
    private var deepSleep: TextView? = null
    //活动次数
    private var activeCount: TextView? = null
    //活动时间
    private var activeTime: TextView? = null
    //睡眠心率
    private var sleepHeartrate: TextView? = null
    //平均心率
    private var avgHeartrate: TextView? = null
    //总睡眠
    private var sleepTotal: TextView? = null
    //睡眠质量

    private var sleepQuality: TextView? = null
    //平均睡眠时间

    private var avgSleepTime: TextView? = null
    //平均睡眠质量
    private var avgSleepQuilty: TextView? = null
    /**
     * Created through ankoView in makeUI, then styled and filled with data by showSleepChart on
     * every initPager call.
     */
    private var barChart: BarChart? = null

    /**
     * Formats epoch milliseconds as hour and minute in the default time zone; used for the start
     * and end labels under the chart.
     */
    private val hFormat = SimpleDateFormat("HH:mm")
    /**
     * Formats epoch milliseconds as month, day, hour and minute with Chinese month and day
     * markers; used for the header time label.
     */
    private val timeFormat = SimpleDateFormat("MM月dd日 HH:mm")


    /**
     * Builds the tree top to bottom: the included title bar, then a scroll view holding the header
     * row, the colour key, the chart, its start and end labels, the white detail card with six
     * value cells, the button, and the averages row; with(ui) returns the outer verticalLayout as
     * the root view.
     */
    override fun makeUI(ui: AnkoContext<Activity>): View = with(ui) {
        verticalLayout {
            backgroundColor = Color.parseColor("#0c0c1c")
            // The title bar comes from an XML layout and sits outside the scroll view, so it stays
            // fixed while the content scrolls.
            include<View>(R.layout.sleep_title_bar)
            // A ScrollView takes only one direct child, so all scrolling content sits inside this
            // single vertical linearLayout.
            scrollView {
                linearLayout {
                    orientation = LinearLayout.VERTICAL
                    linearLayout {
                        orientation = LinearLayout.HORIZONTAL
                        imageView {
                            imageResource = R.mipmap.sleep_detail_icon
                            padding = dip(15)
                        }.lparams(wrapContent, wrapContent) {
                        }
                        linearLayout {
                            orientation = LinearLayout.VERTICAL
                            // This label is not kept in a field; initPager finds it through
                            // R.id.time and replaces the initial text with the formatted
                            // measuredAt time.
                            textView("昨天下午") {
                                id = R.id.time
                                textSize = 12f
                                textColor = Color.parseColor("#999999")
                            }
                            linearLayout {
                                orientation = LinearLayout.HORIZONTAL
                                gravity = Gravity.CENTER_VERTICAL
                                textView("总睡眠:") {
                                    textSize = 12f
                                    textColor = Color.parseColor("#999999")
                                }
                                // The builder returns the created view, which is stored here so
                                // initPager can set the total sleep text later.
                                sleepTotal = textView("") {
                                    textSize = 16f
                                    textColor = Color.WHITE
                                    gravity = Gravity.CENTER
                                }.lparams(matchParent, wrapContent) {
                                }
                                // The padding is set on the row container, not on the label, so
                                // both label and value move down together.
                                topPadding = dip(15)
                            }.lparams(matchParent, wrapContent) {
                            }
                            linearLayout {
                                orientation = LinearLayout.HORIZONTAL
                                gravity = Gravity.CENTER_VERTICAL
                                textView("睡眠质量:") {
                                    textSize = 12f
                                    textColor = Color.parseColor("#999999")
                                }
                                // Filled by initPager with the report's recovery value followed by
                                // a percent sign.
                                sleepQuality = textView("") {
                                    textSize = 16f
                                    textColor = Color.WHITE
                                    gravity = Gravity.CENTER
                                }.lparams(matchParent, wrapContent) {
                                }
                                topPadding = dip(15)
                            }.lparams(matchParent, wrapContent) {
                            }
                        }.lparams(matchParent, wrapContent)
                        // Padding on the outer header row puts space between the title bar and the
                        // icon.
                        topPadding = dip(10)
                    }.lparams(matchParent, wrapContent) {
                    }

                    // Column holding the chart section; its centred horizontal gravity keeps the
                    // colour key row centred above the chart.
                    linearLayout {
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.CENTER_HORIZONTAL
                        // Colour key for the chart; showSleepChart turns off the chart's own
                        // legend, so these three labels with their shape drawables are the only
                        // key shown.
                        linearLayout {
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_HORIZONTAL
                            textView("活动") {
                                setCompoundDrawablesWithIntrinsicBounds(R.drawable.active_shape, 0, 0, 0);
                                compoundDrawablePadding = dip(5)
                            }
                            textView("轻度睡眠") {
                                setCompoundDrawablesWithIntrinsicBounds(R.drawable.light_shape, 0, 0, 0);
                                compoundDrawablePadding = dip(5)
                            }.lparams {
                                leftMargin = dip(15)
                            }
                            textView("深度睡眠") {
                                setCompoundDrawablesWithIntrinsicBounds(R.drawable.deep_shape, 0, 0, 0);
                                compoundDrawablePadding = dip(5)
                            }.lparams {
                                leftMargin = dip(15)
                            }
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dip(10)
                        }
                        // 柱状图由图表库创建，需通过自定义工厂加入布局
                        barChart = ankoView({ BarChart(it) }, 0) {
                            // Height is fixed at 180dp by lparams; the chart shows nothing until
                            // showSleepChart sets its data.
                            id = R.id.barChart
                            topPadding = dip(10)
                        }.lparams(matchParent, dip(180)) {
                        }
                        // The two labels sit at opposite edges under the chart; initPager replaces
                        // their initial text with the formatted starttime and endtime.
                        relativeLayout {
                            startTime = textView("7:00") {
                                textColor = Color.WHITE
                                textSize = 12f
                            }.lparams {
                                alignParentLeft()
                                leftMargin = dip(15)
                            }
                            endTime = textView("12:00") {
                                textColor = Color.WHITE
                                textSize = 12f
                            }.lparams {
                                alignParentRight()
                                rightMargin = dip(15)
                            }
                        }.lparams {
                            topMargin = dip(5)
                        }
                        // RelativeLayout that puts the button below the detail card.
                        relativeLayout {

                            linearLayout {
                                // The button's below(R.id.detailArea) rule needs this id; without
                                // it both children would sit at the top of the RelativeLayout and
                                // overlap.
                                id = R.id.detailArea
                                orientation = LinearLayout.VERTICAL

                                // Each row holds two cells of width 0 and weight 1, so the cells
                                // split the row width equally.
                                linearLayout {
                                    orientation = LinearLayout.HORIZONTAL
                                    // Inside each cell the 55dp icon is drawn at the left, and the
                                    // text column is pushed right by a 55dp left margin so it
                                    // starts just past the icon.
                                    relativeLayout {
                                        imageView {
                                            imageResource = R.mipmap.sleep_value_icon
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        }.lparams(dip(55), dip(55))

                                        linearLayout {
                                            orientation = LinearLayout.VERTICAL

                                            textView("轻度睡眠") {
                                                textSize = 12f
                                                textColor = Color.parseColor("#666666")
                                            }
                                            // Filled by initPager with lightSleepTime in minutes
                                            // formatted by minToTime, for example 95 as "01时35分".
                                            lightSleep = textView("") {
                                                textSize = 16f
                                                textColor = Color.parseColor("#333333")
                                            }.lparams {
                                                topMargin = dip(5)
                                            }
                                        }.lparams(matchParent, wrapContent) {
                                            leftMargin = dip(55)
                                        }
                                    }.lparams(dip(0), dip(55)) {
                                        weight = 1f
                                    }

                                    relativeLayout {
                                        imageView {
                                            imageResource = R.mipmap.sleep_z_icon
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        }.lparams(dip(55), dip(55))


                                        linearLayout {
                                            orientation = LinearLayout.VERTICAL

                                            textView("深度睡眠") {
                                                textSize = 12f
                                                textColor = Color.parseColor("#666666")
                                            }
                                            // Filled by initPager with deepSleepTime formatted the
                                            // same way as light sleep.
                                            deepSleep = textView("") {
                                                textSize = 16f
                                                textColor = Color.parseColor("#333333")
                                            }.lparams {
                                                topMargin = dip(5)
                                            }
                                        }.lparams(matchParent, wrapContent) {
                                            leftMargin = dip(55)
                                        }
                                    }.lparams(dip(0), dip(55)) {
                                        weight = 1f
                                    }
                                }.lparams(matchParent, wrapContent) {
                                    leftMargin = dip(15)
                                }

                                linearLayout {
                                    orientation = LinearLayout.HORIZONTAL
                                    relativeLayout {
                                        imageView {
                                            imageResource = R.mipmap.active_value_icon
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        }.lparams(dip(55), dip(55))
                                        linearLayout {
                                            orientation = LinearLayout.VERTICAL
                                            textView("活动次数") {
                                                textSize = 12f
                                                textColor = Color.parseColor("#666666")
                                            }
                                            // Filled by initPager with the report's activeCount as
                                            // plain text.
                                            activeCount = textView("") {
                                                textSize = 16f
                                                textColor = Color.parseColor("#333333")
                                            }.lparams {
                                                topMargin = dip(5)
                                            }
                                        }.lparams(matchParent, wrapContent) {
                                            leftMargin = dip(55)
                                        }
                                    }.lparams(dip(0), dip(55)) {
                                        weight = 1f
                                    }
                                    relativeLayout {
                                        imageView {
                                            imageResource = R.mipmap.active_time_icon
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        }.lparams(dip(55), dip(55))
                                        linearLayout {
                                            orientation = LinearLayout.VERTICAL
                                            textView("活动时间") {
                                                textSize = 12f
                                                textColor = Color.parseColor("#666666")
                                            }
                                            // Filled by initPager with activeTime formatted by
                                            // minToTime.
                                            activeTime = textView("") {
                                                textSize = 16f
                                                textColor = Color.parseColor("#333333")
                                            }.lparams {
                                                topMargin = dip(5)
                                            }
                                        }.lparams(matchParent, wrapContent) {
                                            leftMargin = dip(55)
                                        }
                                    }.lparams(dip(0), dip(55)) {
                                        weight = 1f
                                    }
                                }.lparams(matchParent, wrapContent) {
                                    leftMargin = dip(15)
                                }

                                linearLayout {
                                    orientation = LinearLayout.HORIZONTAL
                                    relativeLayout {
                                        imageView {
                                            imageResource = R.mipmap.sleep_value_icon
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        }.lparams(dip(55), dip(55))
                                        linearLayout {
                                            orientation = LinearLayout.VERTICAL
                                            textView("睡眠心率") {
                                                textSize = 12f
                                                textColor = Color.parseColor("#666666")
                                            }
                                            // Filled by initPager with the maximum and minimum
                                            // heart rate joined into one string.
                                            sleepHeartrate = textView("") {
                                                textSize = 16f
                                                textColor = Color.parseColor("#333333")
                                            }.lparams {
                                                topMargin = dip(5)
                                            }
                                        }.lparams(matchParent, wrapContent) {
                                            leftMargin = dip(55)
                                        }
                                    }.lparams(dip(0), dip(55)) {
                                        weight = 1f
                                    }
                                    relativeLayout {
                                        imageView {
                                            imageResource = R.mipmap.sleep_value_icon
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        }.lparams(dip(55), dip(55))
                                        linearLayout {
                                            orientation = LinearLayout.VERTICAL
                                            textView("平均心率") {
                                                textSize = 12f
                                                textColor = Color.parseColor("#666666")
                                            }
                                            // Filled by initPager with the average heart rate and
                                            // a per-minute unit.
                                            avgHeartrate = textView("") {
                                                textSize = 16f
                                                textColor = Color.parseColor("#333333")
                                            }.lparams {
                                                topMargin = dip(5)
                                            }
                                        }.lparams(matchParent, wrapContent) {
                                            leftMargin = dip(55)
                                        }
                                    }.lparams(dip(0), dip(55)) {
                                        weight = 1f
                                    }
                                }.lparams(matchParent, wrapContent) {
                                    leftMargin = dip(15)
                                }
                                // The card's white background and vertical padding are set after
                                // its rows are added; order does not matter here because these are
                                // plain property sets on the container.
                                backgroundColor = Color.WHITE
                                topPadding = dip(20)
                                bottomPadding = dip(20)
                            }.lparams(matchParent, wrapContent) {
                            }
                            // The button's position comes from its lparams rule, below the card
                            // with a 20dp gap and a fixed 40dp height.
                            button {
                                backgroundResource = R.drawable.sleep_detai_bt_shape
                                text = "7天"
                                textColor = Color.WHITE
                                textSize = 14f
                            }.lparams(matchParent, dip(40)) {
                                below(R.id.detailArea)
                                topMargin = dip(20)
                            }
                        }.lparams(matchParent, wrapContent) {
                        }

                        // Averages row with two equal halves; initAvgPager replaces the initial
                        // "5" texts with the average duration and recovery.
                        linearLayout {
                            orientation = LinearLayout.HORIZONTAL

                            linearLayout {
                                orientation = LinearLayout.VERTICAL
                                gravity = Gravity.CENTER_HORIZONTAL
                                textView("平均睡眠时间") {
                                    textSize = 14f
                                    textColor = Color.WHITE
                                    gravity = Gravity.CENTER
                                }.lparams(matchParent, wrapContent) {
                                }
                                avgSleepTime = textView("5") {
                                    textSize = 14f
                                    textColor = Color.WHITE
                                    gravity = Gravity.CENTER
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(5)
                                }
                            }.lparams(dip(0), wrapContent) {
                                weight = 1f
                            }
                            linearLayout {
                                orientation = LinearLayout.VERTICAL
                                gravity = Gravity.CENTER_HORIZONTAL
                                textView("平均睡眠质量") {
                                    textSize = 14f
                                    textColor = Color.WHITE
                                    gravity = Gravity.CENTER
                                }.lparams(matchParent, wrapContent) {
                                }
                                avgSleepQuilty = textView("5") {
                                    textSize = 14f
                                    textColor = Color.WHITE
                                    gravity = Gravity.CENTER
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(5)
                                }
                            }.lparams(dip(0), wrapContent) {
                                weight = 1f
                            }
                            topPadding = dip(10)
                        }.lparams(matchParent, wrapContent) {
                        }
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, matchParent) {
            }

        }
    }

    /**
     * Timestamps are multiplied by 1000 to turn seconds into milliseconds, so measuredAt 1000
     * becomes 1,000,000 ms before formatting. A null in measuredAt, duration, starttime, endtime,
     * lightSleepTime, deepSleepTime or activeTime throws a NullPointerException through !!, and
     * any views set before it keep their new text.
     */
    fun initPager(sleeping: SleepingReport) {
        (ui.owner.findViewById(R.id.time) as TextView).text = timeFormat.format(sleeping.measuredAt!!.toLong() * 1000)
        sleepTotal?.text = minToTime(sleeping.duration!!.toDouble().toInt())
        sleepQuality?.text = "${sleeping.recovery}%"
        startTime?.text = hFormat.format(sleeping.starttime!!.toLong() * 1000)
        endTime?.text = hFormat.format(sleeping.endtime!!.toLong() * 1000)
        lightSleep?.text = minToTime(sleeping.lightSleepTime!!.toInt())
        deepSleep?.text = minToTime(sleeping.deepSleepTime!!.toInt())
        activeCount?.text = sleeping.activeCount.toString()
        activeTime?.text = minToTime(sleeping.activeTime!!.toInt())
        // Concatenates the two rates with Chinese labels, for example maxhr 80 and minhr 52 give
        // "最大80最小52".
        sleepHeartrate?.text = "最大" + sleeping.maxhr + "最小" + sleeping.minhr
        avgHeartrate?.text = "${sleeping.avehr}次/分钟"
        // A null sleepdata becomes an empty string, which produces four empty data sets and a
        // chart with no bars.
        showSleepChart(sleeping.sleepdata ?: "")
    }

    /**
     * Works independently of initPager and may be called in either order. For example, recovery 85
     * shows as "85%", and duration 480 becomes "08时00分" after toInt.
     */
    fun initAvgPager(avgSleepingData: AvgSleepingData) {
        avgSleepQuilty?.text = "${avgSleepingData.recovery}%"
        avgSleepTime?.text = minToTime(avgSleepingData.duration.toInt())

    }

    /**
     * Styles the chart on every call, loads new data, redraws, resets the zoom and then animates,
     * so calling it again for a new report replaces the earlier bars.
     */
    private fun showSleepChart(sleepers: String) {
        barChart?.visibility = View.VISIBLE
        barChart?.description = Description()
        barChart?.setDrawGridBackground(false)
        barChart?.setDrawBarShadow(false)
        barChart?.setTouchEnabled(true)
        barChart?.setDragEnabled(true)
        barChart?.setScaleEnabled(true)
        barChart?.setPinchZoom(true)
        // The chart's built-in legend is turned off; the colour key row built in makeUI labels the
        // bar colours instead.
        barChart?.legend?.isEnabled = false
        // A fully transparent background lets the screen's dark colour show behind the bars.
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

        xAxis?.setDrawLabels(false)
        xAxis?.setDrawAxisLine(false)
        xAxis?.setDrawGridLines(false)
        xAxis?.granularity = 1f


        // The left axis range is set to 0 through 3, the span of the state codes, so a bar of
        // value 3 reaches the top of the range.
        val leftAxis = barChart?.axisLeft
        leftAxis?.textColor = Color.WHITE

        leftAxis?.setDrawAxisLine(false)
        leftAxis?.setDrawLabels(false)
        leftAxis?.setDrawTopYLabelEntry(false)
        leftAxis?.mAxisMaximum = 3f
        leftAxis?.mAxisMinimum = 0f
        // All three axes are disabled, so the chart draws only the bars with no lines or labels.
        barChart?.axisLeft?.isEnabled = false
        barChart?.xAxis?.isEnabled = false
        barChart?.axisRight?.isEnabled = false

        // The data must be set before invalidate so the redraw uses the new bars.
        barChart?.data = generateSleepData(sleepers)

        barChart?.invalidate()

        // postScale(1f, 1f) leaves the matrix as identity, and passing it to refresh resets any
        // pinch zoom or drag left over from the previous report.
        val mMatrix = Matrix()
        mMatrix.postScale(1f, 1f)
        barChart?.let {
            barChart?.viewPortHandler?.refresh(mMatrix, it, false) }

        // Grows the bars upward from zero over 800 ms.
        barChart?.animateY(800)

    }

    /**
     * Each character of the string is one time slot: its index becomes the x value and the digit
     * becomes the bar height, split into four data sets by state code. For example "0123" gives
     * (0,0), (1,1), (2,2) and (3,3), each in its own set. Any other character, such as "4" or "a",
     * is skipped and leaves a gap at its index.
     */
    private fun generateSleepData(sleepers: String): BarData {

        val enties0 = mutableListOf<BarEntry>()//未检测到
        val enties1 = mutableListOf<BarEntry>()//深度睡眠
        val enties2 = mutableListOf<BarEntry>()//轻度睡眠
        val enties3 = mutableListOf<BarEntry>()//活动
        for (index in sleepers.indices) {
            var c: String = sleepers[index].toString()
            // Each single-character string matches at most one of the four branches, because only
            // an exact digit passes a check.
            if (!TextUtils.isEmpty(c) && TextUtils.equals(c, "0")) {
                // Code 0 bars have height 0, so slots marked "未检测到" take up their x position but
                // draw no visible bar.
                enties0.add(BarEntry(index.toFloat(), c.toFloat()))

            }
            if (!TextUtils.isEmpty(c) && TextUtils.equals(c, "1")) {
                enties1.add(BarEntry(index.toFloat(), c.toFloat()))

            }
            if (!TextUtils.isEmpty(c) && TextUtils.equals(c, "2")) {
                enties2.add(BarEntry(index.toFloat(), c.toFloat()))
            }
            if (!TextUtils.isEmpty(c) && TextUtils.equals(c, "3")) {
                enties3.add(BarEntry(index.toFloat(), c.toFloat()))
            }
        }

        // The label is passed to the constructor and then set again through the label property,
        // with the same text both times.
        var et0Set = BarDataSet(enties0, "未检测到")
        et0Set.color = Color.WHITE
        et0Set.barShadowColor = Color.parseColor("#01000000")
        et0Set.valueTextColor = Color.WHITE
        et0Set.label = "未检测到"
        et0Set.setDrawValues(false)


        var et1Set = BarDataSet(enties1, "深度睡眠")
        // Each state gets its own colour: deep and light sleep use two blues, and activity uses
        // yellow.
        et1Set.color = Color.parseColor("#288ef3")
        et1Set.barShadowColor = Color.parseColor("#01000000")
        et1Set.valueTextColor = Color.parseColor("#288ef3")
        et1Set.label = "深度睡眠"
        et1Set.setDrawValues(false)

        var et2Set = BarDataSet(enties2, "轻度睡眠")
        et2Set.color = Color.parseColor("#0b78e3")
        et2Set.barShadowColor = Color.parseColor("#01000000")
        et2Set.valueTextColor = Color.parseColor("#0b78e3")
        et2Set.label = "轻度睡眠"
        et2Set.setDrawValues(false)

        var et3Set = BarDataSet(enties3, "活动")
        et3Set.color = Color.parseColor("#face14")
        et3Set.barShadowColor = Color.parseColor("#01000000")
        et3Set.valueTextColor = Color.parseColor("#face14")
        et3Set.label = "活动"
        et3Set.setDrawValues(false)
        et3Set.axisDependency
        // The data sets are combined in code order 0 to 3; setDrawValues(false) on the whole
        // BarData hides value text for every set at once.
        var barData = BarData(et0Set, et1Set, et2Set, et3Set)
        barData.setDrawValues(false)
        // The x values step by 1 and each bar is 1 wide, so neighbouring slots touch and form a
        // continuous band.
        barData.barWidth = 1f
        return barData
    }

    /**
     * Splits minutes into hours and minutes with integer division and remainder. For example, 125
     * gives 2 and 5, which become "02时05分". A value of 0 or less returns "00时00分". Hours above 99
     * keep all their digits, so 6000 becomes "100时00分".
     */
    fun minToTime(time: Int): String {
        var timeStr: String? = null
        if (time <= 0) {
            timeStr = "00时00分"
        } else {
            val hour = time / 60
            val minute = time % 60
            timeStr = unitFormat(hour) + "时" + unitFormat(minute) + "分"
        }
        return timeStr
    }

    fun unitFormat(i: Int): String {
        var retStr: String? = null
        // Values 0 to 9 get a leading zero, so 7 becomes "07". Everything else, including 12 or a
        // negative value, is printed unchanged. minToTime passes only non-negative values here
        // because it handles time above 0 only.
        if (i in 0..9) {
            retStr = "0" + Integer.toString(i)
        } else {
            retStr = "" + i
        }
        return retStr
    }

}
