/*
 * A LinearLayout params block that does nothing, leaving every value unchanged.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object EmptyLinear : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
    }
}
