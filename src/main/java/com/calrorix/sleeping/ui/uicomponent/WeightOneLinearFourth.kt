/*
 * Sets a LinearLayout child's weight to 1 so it grows into the spare room along the layout's axis.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinearFourth : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.weight = 1f
    }
}
