/*
 * Sets a LinearLayout child's margins to 5 dp vertically and 10 dp horizontally, each converted to
 * pixels through the layout's context and display density.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class MarginsLinearSecond(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = layout.context.dip(5)
        params.bottomMargin = layout.context.dip(5)
        params.leftMargin = layout.context.dip(10)
        params.rightMargin = layout.context.dip(10)
    }
}
