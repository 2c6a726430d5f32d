/*
 * Lists weekly health reports, one row per WeeklyLittleEarlyReport, showing its creation time as a
 * dotted date. WeeklyHealthFragment supplies the list and swaps it through setData before
 * notifying.
 */
package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.WeeklyLittleEarlyReport;
import com.calrorix.sleeping.utils.TimeUtil;

import java.util.List;

// 健康周报的adapter 数据由主页面传进来
public class WeeklyAdapter extends BaseAdapter {

    private List<WeeklyLittleEarlyReport> mWeeklies;

    private Context context;

    private LayoutInflater inflater;

    private ViewHolder mViewHolder;

    public WeeklyAdapter(Context context, List<WeeklyLittleEarlyReport> list) {
        mWeeklies = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the reference. Rows change after notifyDataSetChanged, which
     * WeeklyHealthFragment calls right after this.
     */
    public void setData(List<WeeklyLittleEarlyReport> list) {
        mWeeklies = list;
    }

    @Override
    public int getCount() {
        return mWeeklies.size();
    }

    @Override
    public Object getItem(int position) {
        return mWeeklies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and does not reuse convertView. The holder is only
        // stored as the view's tag.
        mViewHolder = new ViewHolder();
        convertView = inflater.inflate(R.layout.weekly_item_layout, null);
        mViewHolder.weeklyDate = (TextView) convertView.findViewById(R.id.report_date);
        // createdAt is taken as seconds. Appending "000" turns it into milliseconds before
        // Long.decode, so 1600000000 becomes 1600000000000.
        mViewHolder.weeklyDate.setText(TimeUtil.milliToDotDate(Long.decode(mWeeklies.get(position).createdAt + "000")));
        Log.e("weekly", "周报时间：" + TimeUtil.milliToDotDate(Long.decode(mWeeklies.get(position).createdAt + "000")));
        convertView.setTag(mViewHolder);
        return convertView;
    }

    private class ViewHolder {
        TextView weeklyDate;
    }
}
