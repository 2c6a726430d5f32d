/*
 * Pushes a LinearLayout child down by a 10 dp top margin; at density 2.0 this is 20 pixels.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class TopMarginLinearFourth(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = layout.context.dip(10)
    }
}
