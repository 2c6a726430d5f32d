/*
 * A RelativeLayout params block that adds no rules and changes no margins.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout

object EmptyRelative : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: RelativeLayout.LayoutParams) {
    }
}
