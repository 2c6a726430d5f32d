/*
 * Sets only the top margin of a LinearLayout child to 10 dp, converted to pixels via the layout's
 * context.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

class TopMarginLinear10(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = layout.context.dip(10)
    }
}
