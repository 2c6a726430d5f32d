/*
 * Sets a child's RelativeLayout params to center it vertically, with a 55 dp left margin converted
 * to pixels through the layout's context.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class CenterVerticalRelativeLeft55Alt(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.leftMargin = layout.context.dip(55)
    }
}
