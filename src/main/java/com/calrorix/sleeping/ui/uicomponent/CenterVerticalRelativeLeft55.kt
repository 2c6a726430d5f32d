/*
 * Centers a child vertically in its RelativeLayout parent and indents it from the left edge.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class CenterVerticalRelativeLeft55(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        // dip scales by display density, so at density 2.0 this margin is 110 pixels.
        params.leftMargin = layout.context.dip(55)
    }
}
