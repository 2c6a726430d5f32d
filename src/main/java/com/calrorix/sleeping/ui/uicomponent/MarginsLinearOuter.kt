package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class MarginsLinearOuter(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: LinearLayout.LayoutParams) {
        // dip turns density-independent units into pixels, so 5 and 10 scale with screen density.
        p1.topMargin = layout.context.dip(5)
        p1.bottomMargin = layout.context.dip(5)
        p1.leftMargin = layout.context.dip(10)
        p1.rightMargin = layout.context.dip(10)
    }
}
