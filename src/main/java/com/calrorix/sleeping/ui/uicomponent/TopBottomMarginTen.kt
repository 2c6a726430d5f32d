/*
 * Adds equal 10dp top and bottom margins to LinearLayout params, each converted to pixels through
 * the layout context's density.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class TopBottomMarginTen(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(param: LinearLayout.LayoutParams) {
        param.topMargin = layout.context.dip(10)
        param.bottomMargin = layout.context.dip(10)
    }

}
