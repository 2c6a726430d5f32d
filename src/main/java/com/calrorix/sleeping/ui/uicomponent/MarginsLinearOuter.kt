/*
 * Gives a LinearLayout child 5 dp above and below and 10 dp left and right; at density 2.0 these
 * are 10 and 20 pixels.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class MarginsLinearOuter(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = layout.context.dip(5)
        params.bottomMargin = layout.context.dip(5)
        params.leftMargin = layout.context.dip(10)
        params.rightMargin = layout.context.dip(10)
    }
}
