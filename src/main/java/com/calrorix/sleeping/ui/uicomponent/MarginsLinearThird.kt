/*
 * Applies 5 dp top and bottom margins and 10 dp side margins to a LinearLayout child; at density
 * 3.0 that is 15 and 30 pixels.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class MarginsLinearThird(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = layout.context.dip(5)
        params.bottomMargin = layout.context.dip(5)
        params.leftMargin = layout.context.dip(10)
        params.rightMargin = layout.context.dip(10)
    }
}
