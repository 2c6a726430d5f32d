/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves here, written from the app's
 * calls: a UI component builds its views into an AnkoContext, which holds the root view and, when
 * asked, makes it the owning activity's content view.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoComponent<T> {
    fun createView(ui: AnkoContext<T>): View
}

/** Receives the root view that a component builds; [owner] is the activity or fragment it serves. */
class AnkoContext<T>(val ctx: Context, val owner: T, private val setContentView: Boolean) : ViewManager {
    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (params != null) view.layoutParams = params
        if (setContentView) (owner as Activity).setContentView(view)
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
    }

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean): AnkoContext<T> =
            AnkoContext(ctx, owner, setContentView)
    }
}

/** Builds the component for [activity] and makes the built view the activity's content. */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
    createView(AnkoContext.create(activity, activity, true))
