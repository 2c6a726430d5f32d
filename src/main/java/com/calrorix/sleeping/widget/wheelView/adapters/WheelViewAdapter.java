/*
 * Supplies wheel items as Views, each built from a convertView and a parent, plus an empty-item
 * View, and lets DataSetObserver instances register and unregister.
 */
package com.calrorix.sleeping.widget.wheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
