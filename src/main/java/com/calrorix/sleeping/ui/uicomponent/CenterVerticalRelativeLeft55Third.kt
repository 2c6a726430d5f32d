package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class CenterVerticalRelativeLeft55Third(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: RelativeLayout.LayoutParams) {
        // Vertical centring leaves horizontal placement to the 55 dp left margin.
        p1.addRule(RelativeLayout.CENTER_VERTICAL)
        p1.leftMargin = layout.context.dip(55)
    }
}
