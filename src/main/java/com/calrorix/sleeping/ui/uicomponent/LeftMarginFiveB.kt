/*
 * Gives LinearLayout params a 5dp left margin, scaled to pixels by the density of the layout's
 * context.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class LeftMarginFiveB(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(param: LinearLayout.LayoutParams) {
        param.leftMargin = layout.context.dip(5)
    }

}
