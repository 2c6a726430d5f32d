/*
 * Stand-in for Anko (org.jetbrains.anko.custom), which no registry serves here, written from the
 * app's calls: the one builder behind every view builder.
 */
package org.jetbrains.anko.custom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

/**
 * Creates a view with [factory] from this container's context (wrapped in [theme] unless it is 0),
 * runs [init] on it, then adds it to this container with the params it has (or the container's
 * defaults when it has none).
 */
inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalArgumentException("$this is not a view container")
    }
    val view = factory(if (theme == 0) ctx else ContextThemeWrapper(ctx, theme))
    view.init()
    if (this is ViewGroup) addView(view) else addView(view, view.layoutParams)
    return view
}
