package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinearFourth : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: LinearLayout.LayoutParams) {
        // Float weight; siblings weighted 1 split leftover space equally.
        p1.weight = 1f
    }
}
