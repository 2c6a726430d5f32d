/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves here, written from the app's
 * calls: dimension, property, lookup, listener and navigation helpers.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

/** Density-independent pixels to pixels, truncated. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/**
 * Reading a set-only property here compiles and throws UnsupportedOperationException at run time.
 * Anko marks these getters deprecated at error level, so the same read fails at compile time
 * there.
 */
private fun noGetter(name: String): Nothing = throw UnsupportedOperationException("$name can only be set")

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(value) = setBackgroundColor(value)

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(value) = setBackgroundResource(value)

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(value) = setImageResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** The same padding on all four sides. */
var View.padding: Int
    get() = noGetter("padding")
    set(value) = setPadding(value, value, value, value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

/** The same margin on all four sides. */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = noGetter("margin")
    set(value) = setMargins(value, value, value, value)

var LinearLayout.gravity: Int
    get() = getGravity()
    set(value) = setGravity(value)

@Suppress("UNCHECKED_CAST")
fun <T : View> View.find(id: Int): T =
    findViewById<View>(id) as T? ?: throw IllegalArgumentException("No view with id $id")

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

fun View.onClick(l: (v: View?) -> Unit) = setOnClickListener { l(it) }

fun RadioGroup.onCheckedChange(l: (group: RadioGroup?, checkedId: Int) -> Unit) =
    setOnCheckedChangeListener { group, checkedId -> l(group, checkedId) }

inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))
