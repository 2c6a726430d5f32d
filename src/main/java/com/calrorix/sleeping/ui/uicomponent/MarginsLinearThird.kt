package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class MarginsLinearThird(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: LinearLayout.LayoutParams) {
        // Vertical margins are half the horizontal ones: 5 dp above and below, 10 dp sides.
        p1.topMargin = layout.context.dip(5)
        p1.bottomMargin = layout.context.dip(5)
        p1.leftMargin = layout.context.dip(10)
        p1.rightMargin = layout.context.dip(10)
    }
}
