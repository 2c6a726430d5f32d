/*
 * Turns wheel indices into centred TextViews. Subclasses supply only the item count and
 * getItemText, and getItem puts that text into a reused or newly built TextView. The view's colour
 * depends on whether the index equals markedItem, and empty slots get the same kind of view with
 * blank text. Data set observers are held in a DataSetObservable that registration adds to and
 * removes from.
 */
package com.calrorix.sleeping.widget.wheelView.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each wheel item as a centred TextView holding getItemText(index). The item at
 * markedItem (for example today's day) is drawn in the marked colour.
 */
public abstract class WheelTextAdapter implements WheelViewAdapter {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int MARKED_TEXT_COLOR = 0xFF0B78E3;

    protected final Context context;
    /**
     * -1 matches no item index, which starts at 0, so nothing is marked until a subclass sets it.
     */
    protected int markedItem = -1;
    private final DataSetObservable mObservable = new DataSetObservable();

    protected WheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText(getItemText(index));
        // The colour is set on every call, not only for the marked item, because a reused
        // convertView may still carry the marked colour from an earlier index.
        view.setTextColor(index == markedItem ? MARKED_TEXT_COLOR : TEXT_COLOR);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Eight density-independent pixels turned into real pixels, for example 16 px at density
        // 2.0.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
