/*
 * Configures RelativeLayout params to pin a view to the parent's right edge with a 15dp right
 * margin.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class AlignParentEndMargin(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> Unit {

    override fun invoke(param: RelativeLayout.LayoutParams) {
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // The margin is density-scaled: 15dp becomes 30 px at density 2.0.
        param.rightMargin = layout.context.dip(15)
    }

}
