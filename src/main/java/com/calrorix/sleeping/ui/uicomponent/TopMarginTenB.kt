/*
 * Sets a 10dp top margin on LinearLayout params, converted to pixels through the density of the
 * layout's context.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class TopMarginTenB(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(param: LinearLayout.LayoutParams) {
        param.topMargin = layout.context.dip(10)
    }

}
