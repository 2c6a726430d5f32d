/*
 * Assigns weight 1, letting a LinearLayout child take a share of the unused space.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinearAlt : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.weight = 1f
    }
}
