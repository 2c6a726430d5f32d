/*
 * Builds a health screen from a title bar and a swipe-disabled pager, then fills the pager with
 * one HealthPager fragment per HealthType. makeUI must run first so the pager with id viewpager
 * exists. initHealthPager then finds it on the owning activity, binds the adapter and tab strip,
 * and jumps to the page whose type matches the intent's "type" extra. Selecting a page updates
 * currentPage and passes that page's type to the owner. Each fragment's arguments are copied from
 * the owner's intent extras.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import com.calrorix.sleeping.R
import com.calrorix.sleeping.entity.HealthType
import com.calrorix.sleeping.module.calrorix.health.HealthPager
import com.calrorix.sleeping.ui.HealthActivity
import com.calrorix.sleeping.ui.uicomponent.abs.UIComponent
import com.calrorix.sleeping.widget.NoScrollViewpager
import com.calrorix.sleeping.widget.PagerSlidingTabStrip
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

class HealthUI : UIComponent<Activity>() {

    /**
     * Stays null until initHealthPager runs, so pagerAdapter() returns null before then.
     */
    private var healthPagerAdapter: HealthPagerAdapter? = null
    /**
     * Starts at 0 and changes only through the tab strip's onPageSelected callback.
     */
    var currentPage: Int = 0
        private set

    override fun makeUI(ui: AnkoContext<Activity>): View = with(ui) {
        verticalLayout {
            backgroundColor = Color.parseColor("#0c0c1c")

            // Inflated with attachToRoot false so the parent's layout params are applied, then
            // added explicitly with addView.
            val titleBar = context.layoutInflater.inflate(R.layout.health_title_bar, this, false)
            addView(titleBar)

            val viewpager = NoScrollViewpager(context).apply { id = R.id.viewpager }
            addView(viewpager)
            viewpager.lparams(matchParent, matchParent)
        }
    }

    fun initHealthPager(context: Context, fm: FragmentManager, healthTypes: List<HealthType>) {
        healthPagerAdapter = HealthPagerAdapter(fm, healthTypes)

        // The lookup goes through the owner activity, so the view built by makeUI must already be
        // that activity's content.
        val viewpager = ui.owner.findViewById(R.id.viewpager) as ViewPager
        viewpager.adapter = healthPagerAdapter

        val titles = mutableListOf<String>()
        healthTypes.forEach { (_, name) -> titles += name }

        (ui.owner.findViewById(R.id.pagerSlider) as PagerSlidingTabStrip).apply {
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            setShouldExpand(false)
            setTextColorsResource(R.color.top_tab_text_color)
            setViewPager(viewpager)

            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // The cast throws ClassCastException if the owner is not a HealthActivity.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    (ui.owner as HealthActivity).type = healthTypes[position].type
                }
            })
        }

        // With no "type" extra the method returns here and the pager stays on its first page.
        val healthType = ui.owner.intent.getStringExtra("type") ?: return
        // The loop does not break, so when several entries share the type the last one wins: for
        // types [a, b, a] and extra "a", the pager lands on index 2.
        for (index in 0..healthTypes.size - 1) {
            if (TextUtils.equals(healthTypes[index].type, healthType)) {
                viewpager.currentItem = index
            }
        }
    }

    fun pagerAdapter(): PagerAdapter? = healthPagerAdapter

    inner class HealthPagerAdapter(fm: FragmentManager, private val healthTypes: List<HealthType>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val healthPager = HealthPager()
            val bundle = Bundle()

            val userId = ui.owner.intent.getStringExtra("userId")
            if (!TextUtils.isEmpty(userId)) bundle.putString("userId", userId)

            // The name is always stored, while type, userId, dataType and time are stored only
            // when non-empty.
            bundle.putString("name", healthTypes[position].name)

            if (!TextUtils.isEmpty(healthTypes[position].type)) bundle.putString("type", healthTypes[position].type)

            val dataType = ui.owner.intent.getStringExtra("dataType")
            if (!TextUtils.isEmpty(dataType)) bundle.putString("dataType", dataType)

            // Falls back to -1 when the intent has no "index" extra.
            bundle.putInt("index", ui.owner.intent.getIntExtra("index", -1))

            val time = ui.owner.intent.getStringExtra("time")
            if (!TextUtils.isEmpty(time)) bundle.putString("time", time)

            healthPager.arguments = bundle

            return healthPager
        }

        override fun getCount(): Int {
            return healthTypes.size
        }

        // Always report pages as changed so they are rebuilt on notifyDataSetChanged
        override fun getItemPosition(obj: Any?): Int {
            return POSITION_NONE
        }

        /**
         * Tab titles come from the same list and order as getCount and getItem, so each tab label
         * matches its fragment.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return healthTypes[position].name
        }

    }


}
