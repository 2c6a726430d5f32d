/*
 * Lists inspection results, showing each item's field name, unit, value and a level label. Rows
 * are recycled: a new row is inflated and its four text views are cached in a ViewHolder tag, and
 * a reused row takes the holder back from its tag. The level label comes from getLevel, which
 * turns the item's grade into text.
 */
package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.InspectionItemsDetails;

import java.util.List;

/**
 * 检查项目的adapter
 */
public class InspectionItemsAdapter extends BaseAdapter {

    public Context context;

    public List<InspectionItemsDetails> mList;

    private ViewHolder mViewHolder;

    public LayoutInflater inflater;

    public InspectionItemsAdapter(Context context, List<InspectionItemsDetails> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // The row is inflated and its views are looked up only when there is no view to
            // recycle. The holder saves those lookups on later reuse.
            convertView = inflater.inflate(R.layout.examination_item_projects, null);
            mViewHolder.projectOneName = (TextView) convertView.findViewById(R.id.projectOneName);
            mViewHolder.projectOneMeasurement = (TextView) convertView.findViewById(R.id.projectOneMeasurement);
            mViewHolder.projectOneStatus = (TextView) convertView.findViewById(R.id.projectOneStatus);
            mViewHolder.projectOneValue = (TextView) convertView.findViewById(R.id.projectOneValue);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // 复用的视图也要重新绑定当前位置的数据
        mViewHolder.projectOneName.setText(mList.get(position).field);
        mViewHolder.projectOneMeasurement.setText(mList.get(position).unit);
        // Concatenating with an empty string turns the value into text before it is passed to
        // setText.
        mViewHolder.projectOneValue.setText(mList.get(position).value + "");
        // The level text comes from the nested grade object's grade number.
        mViewHolder.projectOneStatus.setText(getLevel(mList.get(position).grade.grade));

        return convertView;
    }

    /**
     * Grades 1 to 5 run from low to high, and 3 is normal. Any other value, including 0 or 6,
     * keeps the normal label, the same as 3.
     */
    private String getLevel(int value) {
        String level = "正常";
        switch (value) {
            case 1:
                level = "低";
                break;
            case 2:
                level = "偏低";
                break;
            case 3:
                level = "正常";
                break;
            case 4:
                level = "偏高";
                break;
            case 5:
                level = "高";
                break;
        }
        return level;
    }

    private class ViewHolder {
        TextView projectOneName;
        TextView projectOneMeasurement;
        TextView projectOneStatus;
        TextView projectOneValue;
    }
}
