/*
 * Sets weight 1 so the view takes a proportional share of its LinearLayout's leftover space.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOne : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(param: LinearLayout.LayoutParams) {
        param.weight = 1f
    }

}
