/*
 * Makes a child vertically centered in its RelativeLayout with a 55 dp left margin; at density 3.0
 * that margin is 165 pixels.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class CenterVerticalRelativeLeft55Third(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.leftMargin = layout.context.dip(55)
    }
}
