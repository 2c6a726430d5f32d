/*
 * A ViewPager that refuses every touch event, so swiping never changes the page, while its child
 * views still get their own touches because nothing is intercepted.
 */
package com.calrorix.sleeping.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 *  NoScrollViewpager:
 *  viewpager不能左右滑动,终身不能!
 *  如果您需要左右滑动的viewpager,使用系统的ViewPager
 */
class NoScrollViewpager : ViewPager {
    /**
     * Passes null attrs, as when the view is created from code instead of XML.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 直接返回false,没响应
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * 直接返回false,没响应
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
