/*
 * Gives the child weight 1, so it splits spare LinearLayout space with other weighted children,
 * and centres it horizontally.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.view.Gravity
import android.widget.LinearLayout

object SleepUiWeightParamsA : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.weight = 1.0f
        params.gravity = Gravity.CENTER_HORIZONTAL
    }
}
