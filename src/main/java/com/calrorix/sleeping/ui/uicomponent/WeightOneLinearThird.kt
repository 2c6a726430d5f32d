package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinearThird : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(p1: LinearLayout.LayoutParams) {
        // Weight 1 claims a share of space left after measuring siblings.
        p1.weight = 1f
    }
}
