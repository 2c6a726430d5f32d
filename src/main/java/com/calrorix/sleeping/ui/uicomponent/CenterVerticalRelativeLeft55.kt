package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class CenterVerticalRelativeLeft55(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: RelativeLayout.LayoutParams) {
        // addRule keeps rules already set, so earlier positioning rules stay in effect.
        p1.addRule(RelativeLayout.CENTER_VERTICAL)
        p1.leftMargin = layout.context.dip(55)
    }
}
