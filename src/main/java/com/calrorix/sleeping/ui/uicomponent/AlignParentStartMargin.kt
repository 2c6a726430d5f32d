/*
 * Configures RelativeLayout params to pin a view to the parent's left edge with a 15dp left
 * margin.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class AlignParentStartMargin(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> Unit {

    override fun invoke(param: RelativeLayout.LayoutParams) {
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        // The margin is density-scaled: 15dp becomes 45 px at density 3.0.
        param.leftMargin = layout.context.dip(15)
    }

}
