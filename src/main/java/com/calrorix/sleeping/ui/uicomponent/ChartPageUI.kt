/*
 * Builds a chart page with Anko: a vertical layout holding one relative layout in which a combined
 * chart, a bar chart and a line chart are stacked, each filling the same area. Only the bar chart
 * starts VISIBLE, so which chart shows depends only on which one is VISIBLE. Three pairs of
 * ViewManager extensions add each chart class to the Anko DSL. The no-argument form forwards to
 * the form with an init block, which passes a constructor lambda to ankoView.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.annotation.SuppressLint
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewManager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.calrorix.sleeping.R
import com.calrorix.sleeping.ui.uicomponent.abs.UIComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.verticalLayout

@SuppressLint("ResourceType")
class ChartPageUI :UIComponent<Fragment>(){
    /**
     * Returns the root vertical layout, whose single relative layout fills the parent so the three
     * charts overlap exactly.
     */
    override fun makeUI(ui: AnkoContext<Fragment>): View {
        return ui.verticalLayout {
            relativeLayout {
               // The combined chart starts GONE because the bar chart, drawn over the same area,
               // is the one shown first.
               combineChart{
                   id=R.id.combineChart
                   visibility= View.GONE

               }.lparams(width = matchParent, height = matchParent )
                barChart{
                    id=R.id.barChart
                    visibility= View.VISIBLE

                }.lparams(width = matchParent, height = matchParent )

                // The line chart also starts GONE and can only appear when its visibility is
                // changed.
                lineChart{
                    id=R.id.lineChart
                    visibility= View.GONE
                }.lparams(width = matchParent, height = matchParent )
            }.lparams(width = matchParent, height = matchParent )
        }

    }

}

/**
 * This overload lets a chart be added with no setup block by forwarding an empty lambda.
 */
inline fun ViewManager.combineChart(theme: Int = 0): CombinedChart = combineChart(theme) {}

/**
 * combined chart
 */
inline fun ViewManager.combineChart(theme: Int = 0, init: CombinedChart.() -> Unit): CombinedChart {
    // ankoView builds the chart with the parent's context, adds it to this ViewManager, then runs
    // init on it.
    return ankoView({ CombinedChart(it) }, theme, init)
}

inline fun ViewManager.lineChart(theme: Int = 0): LineChart = lineChart(theme) {}

/**
 * line chart
 */
inline fun ViewManager.lineChart(theme: Int = 0, init: LineChart.() -> Unit): LineChart {
    return ankoView({ LineChart(it) }, theme, init)
}

inline fun ViewManager.barChart(theme: Int = 0): BarChart = barChart(theme) {}

/**
 * bar chart
 */
inline fun ViewManager.barChart(theme: Int = 0, init: BarChart.() -> Unit): BarChart {
    return ankoView({ BarChart(it) }, theme, init)
}
