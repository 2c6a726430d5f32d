/*
 * Callback that receives a wheel and the index of a clicked item.
 */
package com.calrorix.sleeping.widget.wheelView;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}
