/*
 * Weight 1 makes a LinearLayout child split the spare space with its weighted siblings.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object WeightOneLinearThird : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.weight = 1f
    }
}
