package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class MarginsLinearSecond(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: LinearLayout.LayoutParams) {
        // At density 2.0, dip(5) gives 10 px and dip(10) gives 20 px.
        p1.topMargin = layout.context.dip(5)
        p1.bottomMargin = layout.context.dip(5)
        p1.leftMargin = layout.context.dip(10)
        p1.rightMargin = layout.context.dip(10)
    }
}
