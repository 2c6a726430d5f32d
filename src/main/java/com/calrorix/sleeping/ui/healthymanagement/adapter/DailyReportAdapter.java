/*
 * Lists daily push reports, one row per DailyPushBasicItem. Each row shows the report's creation
 * time as a dotted date and an empty level text.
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
import com.calrorix.sleeping.entity.DailyPushBasicItem;
import com.calrorix.sleeping.utils.TimeUtil;

import java.util.List;

// 每日报告列表adapter
public class DailyReportAdapter extends BaseAdapter {


    private List<DailyPushBasicItem> mReports;

    private Context context;

    private LayoutInflater inflater;

    private ViewHolder mViewHolder;

    public DailyReportAdapter(Context context, List<DailyPushBasicItem> list) {
        this.context = context;
        mReports = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged for the rows to
     * change.
     */
    public void setData(List<DailyPushBasicItem> list) {
        mReports = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mReports.size();
    }

    @Override
    public Object getItem(int position) {
        return mReports.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position and convertView is not reused. The holder is
        // only attached as a tag.
        mViewHolder = new ViewHolder();
        convertView = inflater.inflate(R.layout.daily_report_item_layout, null);
        mViewHolder.reportDate = (TextView) convertView.findViewById(R.id.report_date);
        mViewHolder.reportLevel = (TextView) convertView.findViewById(R.id.report_level);
        // createdAt is treated as seconds. Appending "000" to its text multiplies it by 1000
        // before Long.decode, so 1500000000 becomes 1500000000000 milliseconds.
        mViewHolder.reportDate.setText(TimeUtil.milliToDotDate(Long.decode(String.valueOf(mReports.get(position).createdAt) + "000")));
        Log.e("转换之后的时间", TimeUtil.milliToDotDate(Long.decode(String.valueOf(mReports.get(position).createdAt) + "000")));
        mViewHolder.reportLevel.setText("");
        convertView.setTag(mViewHolder);
        return convertView;
    }

    private class ViewHolder {
        TextView reportDate;
        TextView reportLevel;
    }
}
