package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinear : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: LinearLayout.LayoutParams) {
        // Siblings also weighted 1 share leftover space in equal parts.
        p1.weight = 1f
    }
}
