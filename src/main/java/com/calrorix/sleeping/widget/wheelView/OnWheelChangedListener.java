/*
 * Callback that receives a wheel along with its old and new integer values.
 */
package com.calrorix.sleeping.widget.wheelView;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
