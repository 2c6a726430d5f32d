/*
 * Vertically centers a child within its RelativeLayout and sets its left margin to 55 dp, in
 * pixels for the current display density.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class CenterVerticalRelativeLeft55Fourth(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.leftMargin = layout.context.dip(55)
    }
}
