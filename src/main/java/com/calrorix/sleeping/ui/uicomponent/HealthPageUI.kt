/*
 * Builds a health page with Anko and fills its paged chart area for a daily, monthly or yearly
 * range. makeUI lays out an 80dp header of labels, then a dark sheet holding two segmented
 * selectors, a tab strip, a date label between two divider lines and a no-scroll pager. Checking a
 * segment stores the range on the owning HealthPager and calls initChartPager. That method builds
 * parallel lists of date keys and tab titles, puts a new ChartPagerAdapter on the pager, picks the
 * starting page and sets the strip's page listener. The adapter then creates one ChartPager per
 * title, and the owner must be a HealthPager for its casts to succeed.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewManager

import com.calrorix.sleeping.R
import com.calrorix.sleeping.module.calrorix.health.ChartPager
import com.calrorix.sleeping.module.calrorix.health.HealthPager
import com.calrorix.sleeping.ui.uicomponent.abs.UIComponent
import com.calrorix.sleeping.widget.NoScrollViewpager
import com.calrorix.sleeping.widget.PagerSlidingTabStrip
import com.calrorix.sleeping.widget.SegmentedGroup

import java.text.SimpleDateFormat
import java.util.Calendar

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.gravity
import org.jetbrains.anko.imageView
import org.jetbrains.anko.include
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * This overload adds the pager with no setup block by forwarding an empty lambda; makeUI calls
 * ankoView directly instead.
 */
inline fun ViewManager.noScrollViewPager(theme: Int = 0): NoScrollViewpager = noScrollViewPager(theme) {}

/**
 * custom viewpager
 */
inline fun ViewManager.noScrollViewPager(theme: Int = 0, init: NoScrollViewpager.() -> Unit): NoScrollViewpager {
    // ankoView constructs the pager with the parent's context, adds it to this ViewManager, then
    // applies init.
    return ankoView({ NoScrollViewpager(it) }, theme, init)
}

/**
 * Builds the health page and re-fills its chart pager whenever the selected range changes;
 * ui.owner is cast to HealthPager throughout.
 */
class HealthPageUI : UIComponent<Fragment>() {
    /**
     * Parses the time passed to initChartPager, so that string must match this pattern, for
     * example "2017-03-05 08:00:00". Any other shape makes parse throw ParseException.
     */
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    /**
     * with(ui) lets the layout code reach ui.owner, which the segment handlers read and write.
     */
    override fun makeUI(ui: AnkoContext<Fragment>): View = with(ui) {
        verticalLayout {
            relativeLayout {
                // The icon is the anchor for the header: the time, left and center labels are
                // placed to the right of its id.
                imageView {
                    id = R.id.healthTagIcon
                }.lparams(wrapContent, wrapContent) {
                    margin = dip(10)
                }
                // The time label sits at the top, next to the icon. The left label below it is
                // pinned to the header's bottom, so the two frame the left side.
                textView {
                    id = R.id.time
                    text = ""
                    textColor = Color.WHITE
                    textSize = 12F
                }.lparams(wrapContent, wrapContent) {
                    addRule(RelativeLayout.RIGHT_OF, R.id.healthTagIcon)
                    leftMargin = dip(10)
                    topMargin = dip(10)
                }
                textView {
                    id = R.id.leftText
                    text = ""
                    textColor = Color.WHITE
                    textSize = 12F
                }.lparams(wrapContent, wrapContent) {
                    addRule(RelativeLayout.RIGHT_OF, R.id.healthTagIcon)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    leftMargin = dip(10)
                    bottomMargin = dip(10)
                }
                // The two right-hand labels mirror the left pair: one is aligned to the top-right
                // corner and one to the bottom-right corner.
                textView {
                    id = R.id.rightTopText
                    text = ""
                    textColor = Color.WHITE
                    textSize = 12F
                }.lparams(wrapContent, wrapContent) {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    rightMargin = dip(10)
                    topMargin = dip(10)
                }
                textView {
                    id = R.id.rightBottomText
                    text = ""
                    textColor = Color.WHITE
                    textSize = 12F
                }.lparams(wrapContent, wrapContent) {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    rightMargin = dip(10)
                    bottomMargin = dip(10)
                }
                // This label fills the header to the right of the icon, so CENTER gravity places
                // its text in the middle of the space the icon leaves. It is drawn over the corner
                // labels.
                textView {
                    id = R.id.centerText
                    text = ""
                    textSize = 18F
                    gravity = Gravity.CENTER
                    textColor = Color.WHITE
                }.lparams(matchParent, matchParent) {
                    addRule(RelativeLayout.RIGHT_OF, R.id.healthTagIcon)
                }
            }.lparams(matchParent, dip(80))
            linearLayout {
                // The sheet stacks the selectors, the tab strip, the date row and the pager
                // vertically on a dark background.
                id = R.id.sheetArea
                backgroundColor = Color.parseColor("#111319")
                orientation = LinearLayout.VERTICAL
                topPadding = dip(15)
                relativeLayout {
                    // These are the day, month and year selectors. Each handler writes dataType on
                    // the owner before calling initChartPager. The order matters because
                    // ChartPagerAdapter.getItem reads dataType from the owner when it creates each
                    // page.
                    include<SegmentedGroup>(R.layout.layout_segment_view) {
                        gravity = Gravity.CENTER_HORIZONTAL
                        onCheckedChange { _, checkId ->
                            when (checkId) {
                                R.id.bt1 -> {
                                    (ui.owner as HealthPager).dataType = HealthPager.DataType.DAILY
                                    // Passing the owner's time makes the page lists come from that
                                    // time's month and day rather than from the current date.
                                    initChartPager(ui.owner.childFragmentManager, HealthPager.DataType.DAILY, false, userId = (ui.owner as HealthPager).userId, time = (ui.owner as HealthPager).time)
                                }
                                R.id.bt2 -> {
                                    (ui.owner as HealthPager).dataType = HealthPager.DataType.MONTHLY
                                    initChartPager(ui.owner.childFragmentManager, HealthPager.DataType.MONTHLY, false, userId = (ui.owner as HealthPager).userId, time = (ui.owner as HealthPager).time)
                                }
                                R.id.bt3 -> {
                                    (ui.owner as HealthPager).dataType = HealthPager.DataType.YEARLY
                                    initChartPager(ui.owner.childFragmentManager, HealthPager.DataType.YEARLY, false, userId = (ui.owner as HealthPager).userId, time = (ui.owner as HealthPager).time)
                                }
                            }
                        }
                    }.lparams(matchParent, wrapContent) {

                    }
                    // This second selector offers only the month and year ranges. Its calls pass
                    // no time, so initChartPager builds the lists from the current date.
                    include<SegmentedGroup>(R.layout.layout_sleep_segment_view) {
                        gravity = Gravity.CENTER_HORIZONTAL
                        onCheckedChange { _, checkId ->
                            when (checkId) {
                                R.id.spBt2 -> {
                                    (ui.owner as HealthPager).dataType = HealthPager.DataType.MONTHLY
                                    initChartPager(ui.owner.childFragmentManager, HealthPager.DataType.MONTHLY, false, userId = (ui.owner as HealthPager).userId)
                                }
                                R.id.spBt3 -> {
                                    (ui.owner as HealthPager).dataType = HealthPager.DataType.YEARLY
                                    initChartPager(ui.owner.childFragmentManager, HealthPager.DataType.YEARLY, false, userId = (ui.owner as HealthPager).userId)
                                }
                            }
                        }
                        // Hidden, so only the first selector is shown when the layout is built.
                        visibility = View.GONE
                    }.lparams(matchParent, wrapContent) {

                    }
                }

                // the strip has no gravity of its own, so this sets the enclosing layout's gravity
                include<PagerSlidingTabStrip>(R.layout.layout_sub_tabstrip) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(matchParent, wrapContent) {
                    // The strip gets a 10dp margin on every side and is centered horizontally
                    // inside the sheet.
                    margin = dip(10)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                // The label is centered, with one 0.5dp divider to its right and one to its left,
                // both vertically centered, so the label sits on a line.
                relativeLayout {
                    // initChartPager overwrites this text with the selected year and month.
                    textView("2016年10月") {
                        id = R.id.health_date_text
                    }.lparams(wrapContent, wrapContent) {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    imageView {
                        backgroundColor = Color.parseColor("#1F2028")
                    }.lparams(matchParent, dip(0.5F)) {
                        addRule(RelativeLayout.RIGHT_OF, R.id.health_date_text)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                    imageView {
                        backgroundColor = Color.parseColor("#1F2028")
                    }.lparams(matchParent, dip(0.5F)) {
                        addRule(RelativeLayout.LEFT_OF, R.id.health_date_text)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                }.lparams(matchParent, wrapContent)
                // This pager is built the same way as noScrollViewPager(). initChartPager finds it
                // through this id.
                ankoView({ NoScrollViewpager(it) }, 0) {
                    id = R.id.chartPager
                }.lparams(matchParent, matchParent) {
                    topMargin = dip(10)
                }
            }.lparams(matchParent, matchParent) {

            }
        }
    }

    /**
     * 初始化翻页显示
     */
    fun initChartPager(fm: FragmentManager, dataType: HealthPager.DataType, isFirst: Boolean, page: Int = -1, userId: String? = null, time: String? = null) {
        // The views are looked up from the owner's view on every call. Before that view exists
        // they are null, and the ?. calls below then do nothing to the pager, strip or label.
        val pager = ui.owner.view?.find<ViewPager>(R.id.chartPager)
        val strip = ui.owner.view?.find<PagerSlidingTabStrip>(R.id.subSlider)
        val dateText = ui.owner.view?.find<TextView>(R.id.health_date_text)
        // The two lists are kept parallel: dates[i] is the key passed to page i, and titles[i] is
        // that page's tab label. Both the adapter and the page listener keep these lists.
        val dates = mutableListOf<String>()
        val titles = mutableListOf<String>()
        strip?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        strip?.setShouldExpand(false)
        strip?.setTextColorsResource(R.color.sub_tab_text_color)
        // When a time is given, the calendar is set from it. Otherwise the else branch uses the
        // current date. Both branches build the lists and pick the page in the same way.
        if (!TextUtils.isEmpty(time)) {
            val calendar = Calendar.getInstance()
            // The empty check also excludes null, so parse only sees a non-empty string, which
            // must match timeFormat.
            calendar.time = timeFormat.parse(time)
            // MONTH is zero-based, hence the +1; March 2017 gives "2017年3月".
            dateText?.text = calendar.get(Calendar.YEAR).toString() + "年" + (calendar.get(Calendar.MONTH) + 1).toString() + "月"
            when (dataType) {
                HealthPager.DataType.DAILY -> {
                    // There is one page for each day from the 1st through the calendar's day. For
                    // example, the 5th of March 2017 gives the dates "2017-3-1" to "2017-3-5"
                    // without zero padding, the titles "1日" to "5日", and selectIndex 4.
                    val selectDay = calendar.get(Calendar.DAY_OF_MONTH)
                    var selectIndex = -1
                    var toSelectIndex = -1
                    (1..selectDay).forEachIndexed { index, i ->
                        dates.add(calendar.get(Calendar.YEAR).toString() + "-" + (calendar.get(Calendar.MONTH) + 1).toString() + "-" + i.toString())
                        titles.add(i.toString() + "日")
                        if (selectDay == i) {
                            selectIndex = index
                        }
                        // page is matched against the day number, not the index. So page 3 selects
                        // index 2, and a page outside 1 to selectDay leaves toSelectIndex at -1.
                        if (page == i) {
                            toSelectIndex = index
                        }
                    }
                    // Each call builds a new adapter. Its getItemPosition returns POSITION_NONE,
                    // so no page from the previous range is kept.
                    val adapter = ChartPagerAdapter(fm, dates, titles, userId)
                    pager?.adapter = adapter
                    // The strip is linked after the adapter is set, so it builds its tabs from
                    // this adapter's titles.
                    strip?.setViewPager(pager)
                    // An explicit page wins only if it matched one of the entries; otherwise no
                    // current item is set. With page at -1, the pager opens on the calendar's own
                    // day, which is the last page.
                    if (page != -1) {
                        if (toSelectIndex != -1) {
                            pager?.currentItem = toSelectIndex
                        }
                    } else {
                        if (selectIndex != -1) {
                            pager?.currentItem = selectIndex
                        }
                    }
                    strip?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        // In daily mode every page shares one month, so the label keeps the
                        // calendar's year and month whatever day is selected.
                        override fun onPageSelected(position: Int) {
                            if (position < titles.size) {
                                dateText?.text = calendar.get(Calendar.YEAR).toString() + "年" + (calendar.get(Calendar.MONTH) + 1).toString() + "月"
                            }
                        }
                    })
                }
                HealthPager.DataType.MONTHLY -> {
                    // There is one page for each month from January through the calendar's month.
                    // May 2017 gives the dates "2017-1" to "2017-5", the titles "1月" to "5月", and
                    // selectIndex 4.
                    val selectMonth = calendar.get(Calendar.MONTH) + 1
                    var selectIndex = -1
                    var toSelectIndex = -1
                    (1..selectMonth).forEachIndexed { index, i ->
                        dates.add(calendar.get(Calendar.YEAR).toString() + "-" + i.toString())
                        titles.add(i.toString() + "月")
                        if (selectMonth == i) {
                            selectIndex = index
                        }
                        if (page == i) {
                            toSelectIndex = index
                        }
                    }
                    val adapter = ChartPagerAdapter(fm, dates, titles, userId)
                    pager?.adapter = adapter
                    strip?.setViewPager(pager)
                    if (page != -1) {
                        if (toSelectIndex != -1) {
                            pager?.currentItem = toSelectIndex
                        }
                    } else {
                        if (selectIndex != -1) {
                            pager?.currentItem = selectIndex
                        }
                    }
                    strip?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        override fun onPageSelected(position: Int) {
                            if (position < titles.size) {
                                // The label joins the year with the selected tab title: position 1
                                // in 2017 gives "2017年2月".
                                dateText?.text = calendar.get(Calendar.YEAR).toString() + "年" + titles[position]
                            }
                        }
                    })
                }
                HealthPager.DataType.YEARLY -> {
                    // Yearly pages run from 2016 through the calendar's year, and page is matched
                    // against the year itself. For 2018 the dates are "2016" to "2018",
                    // selectIndex is 2, and page 2017 selects index 1.
                    val selectYear = calendar.get(Calendar.YEAR)
                    var selectIndex = -1
                    var toSelectIndex = -1
                    // For a year before 2016 both lists stay empty, so the adapter's count is 0
                    // and no current item is set.
                    if (selectYear >= 2016) {
                        (2016..selectYear).forEachIndexed { index, i ->
                            dates.add(i.toString())
                            titles.add(i.toString() + "年")
                            if (i == selectYear) {
                                selectIndex = index
                            }
                            if (i == page) {
                                toSelectIndex = index
                            }
                        }
                    }
                    val adapter = ChartPagerAdapter(fm, dates, titles, userId)
                    pager?.adapter = adapter
                    strip?.setViewPager(pager)
                    if (page != -1) {
                        if (toSelectIndex != -1) {
                            pager?.currentItem = toSelectIndex
                        }
                    } else {
                        if (selectIndex != -1) {
                            pager?.currentItem = selectIndex
                        }
                    }
                    strip?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        override fun onPageSelected(position: Int) {
                            if (position < titles.size) {
                                // The year tab title alone, such as "2016年", becomes the label.
                                dateText?.text = titles[position]
                            }
                        }
                    })
                }
            }
        } else {

            // No time was given, so every range below is built from today's date.
            val calendar = Calendar.getInstance()
            dateText?.text = calendar.get(Calendar.YEAR).toString() + "年" + (calendar.get(Calendar.MONTH) + 1).toString() + "月"
            when (dataType) {
                HealthPager.DataType.DAILY -> {
                    // Today's day number sets the page count: the 20th gives 20 pages, and the
                    // pager opens on the last one.
                    val selectDay = calendar.get(Calendar.DAY_OF_MONTH)
                    var selectIndex = -1
                    var toSelectIndex = -1
                    (1..selectDay).forEachIndexed { index, i ->
                        dates.add(calendar.get(Calendar.YEAR).toString() + "-" + (calendar.get(Calendar.MONTH) + 1).toString() + "-" + i.toString())
                        titles.add(i.toString() + "日")
                        if (selectDay == i) {
                            selectIndex = index
                        }
                        if (page == i) {
                            toSelectIndex = index
                        }
                    }
                    val adapter = ChartPagerAdapter(fm, dates, titles, userId)
                    pager?.adapter = adapter
                    strip?.setViewPager(pager)
                    if (page != -1) {
                        if (toSelectIndex != -1) {
                            pager?.currentItem = toSelectIndex
                        }
                    } else {
                        if (selectIndex != -1) {
                            pager?.currentItem = selectIndex
                        }
                    }
                    strip?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        override fun onPageSelected(position: Int) {
                            // As in the branch above, the label keeps today's year and month on
                            // every day page.
                            if (position < titles.size) {
                                dateText?.text = calendar.get(Calendar.YEAR).toString() + "年" + (calendar.get(Calendar.MONTH) + 1).toString() + "月"
                            }
                        }
                    })
                }
                HealthPager.DataType.MONTHLY -> {
                    // Months run up to the current month, so January yields a single page, titled
                    // "1月".
                    val selectMonth = calendar.get(Calendar.MONTH) + 1
                    var selectIndex = -1
                    var toSelectIndex = -1
                    (1..selectMonth).forEachIndexed { index, i ->
                        dates.add(calendar.get(Calendar.YEAR).toString() + "-" + i.toString())
                        titles.add(i.toString() + "月")
                        if (selectMonth == i) {
                            selectIndex = index
                        }
                        if (page == i) {
                            toSelectIndex = index
                        }
                    }
                    val adapter = ChartPagerAdapter(fm, dates, titles, userId)
                    pager?.adapter = adapter
                    strip?.setViewPager(pager)
                    if (page != -1) {
                        if (toSelectIndex != -1) {
                            pager?.currentItem = toSelectIndex
                        }
                    } else {
                        if (selectIndex != -1) {
                            pager?.currentItem = selectIndex
                        }
                    }
                    strip?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        override fun onPageSelected(position: Int) {
                            if (position < titles.size) {
                                // The label comes from the current year plus the selected month
                                // title.
                                dateText?.text = calendar.get(Calendar.YEAR).toString() + "年" + titles[position]
                            }
                        }
                    })
                }
                HealthPager.DataType.YEARLY -> {
                    // The yearly pages again start at 2016 and end at the current year.
                    val selectYear = calendar.get(Calendar.YEAR)
                    var selectIndex = -1
                    var toSelectIndex = -1
                    if (selectYear >= 2016) {
                        (2016..selectYear).forEachIndexed { index, i ->
                            dates.add(i.toString())
                            titles.add(i.toString() + "年")
                            if (i == selectYear) {
                                selectIndex = index
                            }
                            if (i == page) {
                                toSelectIndex = index
                            }
                        }
                    }
                    val adapter = ChartPagerAdapter(fm, dates, titles, userId)
                    pager?.adapter = adapter
                    strip?.setViewPager(pager)
                    if (page != -1) {
                        if (toSelectIndex != -1) {
                            pager?.currentItem = toSelectIndex
                        }
                    } else {
                        if (selectIndex != -1) {
                            pager?.currentItem = selectIndex
                        }
                    }
                    strip?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        override fun onPageSelected(position: Int) {
                            if (position < titles.size) {
                                // Only the year title is shown, matching the yearly branch above.
                                dateText?.text = titles[position]
                            }
                        }
                    })
                }
            }
        }

    }

    /**
     * 图表pager adapter
     */
    inner class ChartPagerAdapter(fm: FragmentManager, val dates: List<String>, val titles: List<String>, val userId: String? = null) : FragmentStatePagerAdapter(fm) {

        /**
         * Each call creates a new ChartPager. Its arguments hold the page position, the date key
         * at that position, and the owner's current dataType name and type. Because dataType is
         * read here rather than stored in the adapter, it must be set on the owner before the
         * pager asks for pages.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = ChartPager()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("date", dates[position])
            bundle.putString("dataType", (this@HealthPageUI.ui.owner as HealthPager).dataType.name)
            bundle.putString("type", (this@HealthPageUI.ui.owner as HealthPager).type)
            // A null or empty userId leaves the key out of the bundle entirely.
            if (!userId.isNullOrEmpty()) {
                bundle.putString("userId", userId)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The count follows titles. dates is filled in the same loop and has the same length, so
         * dates[position] in getItem stays in range.
         */
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * POSITION_NONE makes the ViewPager treat every existing page as removed when its data
         * changes, so pages are recreated rather than reused.
         */
        override fun getItemPosition(item: Any?): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * The tab strip shows these titles as its tab labels, such as "5日" or "2017年".
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
