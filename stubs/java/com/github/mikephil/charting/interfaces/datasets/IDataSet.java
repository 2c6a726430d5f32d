/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/** A labelled list of entries with its colours and value labels. */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry closest to xValue; among equal x, the one closest to closestToY unless NaN. */
    T getEntryForXValue(float xValue, float closestToY);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    /** The colour of stack segment (or entry) index, repeating the colours given. */
    int getColor(int index);

    IValueFormatter getValueFormatter();

    int getValueTextColor();

    void setValueTextColor(int color);

    /** In pixels. */
    float getValueTextSize();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    void setHighlightEnabled(boolean enabled);
}
