/*
 * Centers a view vertically in its RelativeLayout parent and indents it from the left by 55dp.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class CenterVerticalMarginFiftyFive(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> Unit {

    override fun invoke(param: RelativeLayout.LayoutParams) {
        param.addRule(RelativeLayout.CENTER_VERTICAL)
        // The margin is density-scaled: 55dp becomes 165 px at density 3.0.
        param.leftMargin = layout.context.dip(55)
    }

}
