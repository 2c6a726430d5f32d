/*
 * Sets the given layout params' top margin to 10 dip, converted to pixels through the Anko
 * layout's display density.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class SleepUiTopMarginParamsA(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = layout.dip(10)
    }
}
