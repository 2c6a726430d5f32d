/*
 * Gives a LinearLayout child weight 1 so it shares the leftover space proportionally.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinear : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.weight = 1f
    }
}
