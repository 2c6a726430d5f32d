/*
 * Leaves LinearLayout params unchanged wherever a params configurator must still be supplied.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

object NoOpLinearParamsG : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(param: LinearLayout.LayoutParams) {
        // no-op
    }

}
