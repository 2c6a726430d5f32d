/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves here, written from the app's
 * calls: builders that create real Android views, run their init block and add them to the
 * container (or AnkoContext) they are called on.
 */
package org.jetbrains.anko

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView({ _LinearLayout(it) }, 0, init)

fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
    ankoView({ _RelativeLayout(it) }, 0, init)

fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView =
    ankoView({ _ScrollView(it) }, 0, init)

fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    ankoView({ ImageView(it) }, 0, init)

fun ViewManager.textView(text: CharSequence? = null, init: TextView.() -> Unit = {}): TextView =
    ankoView({ TextView(it).apply { setText(text) } }, 0, init)

fun ViewManager.button(init: Button.() -> Unit = {}): Button =
    ankoView({ Button(it) }, 0, init)

/**
 * Inflates [layoutId] (its root takes the layout params the file gives it for this container),
 * runs [init] on the root and adds it here.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> ViewManager.include(layoutId: Int, init: T.() -> Unit = {}): T =
    ankoView({ LayoutInflater.from(it).inflate(layoutId, this as? ViewGroup, false) as T }, 0, init)
