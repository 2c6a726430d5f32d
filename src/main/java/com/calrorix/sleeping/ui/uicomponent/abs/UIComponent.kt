/*
 * Anko component base: createView saves the AnkoContext in ui, then hands view building to makeUI.
 */
package com.calrorix.sleeping.ui.uicomponent.abs

import android.view.View
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

abstract class UIComponent<T> : AnkoComponent<T> {
    /**
     * Unset until createView runs, so reading it earlier throws.
     */
    lateinit var ui: AnkoContext<T>

    override fun createView(ui: AnkoContext<T>): View {
        this.ui = ui
        return makeUI(ui)
    }

    abstract fun makeUI(ui: AnkoContext<T>): View
}
