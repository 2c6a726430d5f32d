/*
 * Places a child below the view with id detailArea, inset 30 dp from both the left and right
 * sides.
 */
package com.calrorix.sleeping.ui.uicomponent

import android.widget.RelativeLayout
import com.calrorix.sleeping.R
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

class DetailAreaRelative(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> (Unit) {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.leftMargin = layout.context.dip(30)
        params.rightMargin = layout.context.dip(30)
        params.addRule(RelativeLayout.BELOW, R.id.detailArea)
        // The negative margin pulls the child up 20 dp so it overlaps the bottom of that view.
        params.topMargin = -layout.context.dip(20)
    }
}
