/*
 * Callback pair for when a wheel's scrolling starts and when it finishes.
 */
package com.calrorix.sleeping.widget.wheelView;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
