package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import com.calrorix.sleeping.R
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class DetailAreaRelative(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: RelativeLayout.LayoutParams) {
        p1.leftMargin = layout.context.dip(30)
        p1.rightMargin = layout.context.dip(30)
        p1.addRule(RelativeLayout.BELOW, R.id.detailArea)
        // Negative top margin pulls this view 20 dp up, overlapping the bottom of detailArea.
        p1.topMargin = -layout.context.dip(20)
    }
}
