package com.calrorix.sleeping.module.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list of cells: each cell gives its view type, makes the holder of
 * that type and binds it. The list is the caller's own, so a change to it shows after a notify.
 */
public class SleepingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IRecycleCell> mCells;

    public SleepingRecyclerAdapter(Context context, List<IRecycleCell> cells) {
        mCells = cells;
    }

    @Override
    public int getItemViewType(int position) {
        return mCells.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (IRecycleCell cell : mCells) {
            if (cell.getViewType() == viewType) {
                return cell.onCreateCellView(parent);
            }
        }
        throw new IllegalStateException("No cell of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mCells.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return mCells.size();
    }
}
