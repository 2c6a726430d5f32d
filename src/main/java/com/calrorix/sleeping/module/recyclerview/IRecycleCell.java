package com.calrorix.sleeping.module.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One row of a SleepingRecyclerAdapter: it holds its item and makes and fills its own view.
 * Cells that return the same view type share their holders.
 */
public abstract class IRecycleCell<T> {

    private T mData;

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public abstract int getViewType();

    public abstract RecyclerView.ViewHolder onCreateCellView(ViewGroup viewGroup);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder);
}
