package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout

/**
 * Keeps the default layout params unchanged.
 */
object SleepUiNoOpParamsA : (LinearLayout.LayoutParams) -> Unit {
    /**
     * Empty body, so the params keep whatever values they were created with.
     */
    override fun invoke(params: LinearLayout.LayoutParams) {}
}
