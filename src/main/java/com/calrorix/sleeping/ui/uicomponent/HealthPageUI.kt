package com.calrorix.sleeping.ui.uicomponent

import android.view.ViewManager
import com.calrorix.sleeping.widget.NoScrollViewpager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.noScrollViewPager(theme: Int = 0): NoScrollViewpager = noScrollViewPager(theme) {}

/**
 * custom viewpager
 */
inline fun ViewManager.noScrollViewPager(theme: Int = 0, init: NoScrollViewpager.() -> Unit): NoScrollViewpager {
    // A theme of 0 keeps the parent's theme. Init runs before the pager is added.
    return ankoView({ NoScrollViewpager(it) }, theme, init)
}
