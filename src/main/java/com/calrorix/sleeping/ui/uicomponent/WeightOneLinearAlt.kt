package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinearAlt : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: LinearLayout.LayoutParams) {
        // With weight 1, size along orientation grows into leftover space.
        p1.weight = 1f
    }
}
