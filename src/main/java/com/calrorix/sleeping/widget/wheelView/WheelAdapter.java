/*
 * Supplies a wheel's item count, its string items and a maximum length.
 */
package com.calrorix.sleeping.widget.wheelView;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
