package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout; subclasses fill a row in bindView.
 */
public abstract class CustomAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    private int resource;

    public CustomAdapter(Context context, int resource, List<T> objects) {
        this.context = context;
        this.resource = resource;
        this.data = objects != null ? objects : new ArrayList<T>();
    }

    /**
     * Fills the row convertView for the item at position and returns it.
     */
    protected abstract View bindView(int position, View convertView);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        return bindView(position, convertView);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> list) {
        data = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null text shows as empty.
     */
    protected void setText(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }
}
