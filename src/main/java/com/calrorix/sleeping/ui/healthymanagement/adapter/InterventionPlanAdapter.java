/*
 * Binds intervention plan rows through CustomAdapter. Each row shows the notice time split into a
 * date and a clock time, how often the plan repeats, its title and the sender's nickname.
 */
package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.InterventionPlanBean;
import com.calrorix.sleeping.utils.TimeUtil;

import java.util.List;

/**
 * 干预计划的adapter
 */

public class InterventionPlanAdapter extends CustomAdapter<InterventionPlanBean> {

    public InterventionPlanAdapter(Context context, int resource, List<InterventionPlanBean> objects) {
        super(context, resource, objects);
    }

    @Override
    protected View bindView(int position, View convertView) {
        InterventionPlanBean bean = getItem(position);
        TextView date = ViewHolder.get(convertView, R.id.date, TextView.class);
        TextView count = ViewHolder.get(convertView, R.id.count, TextView.class);
        TextView createdAt = ViewHolder.get(convertView, R.id.createdAt, TextView.class);
        TextView content = ViewHolder.get(convertView, R.id.content, TextView.class);
        TextView from = ViewHolder.get(convertView, R.id.from, TextView.class);
        // noticeTime is in seconds and becomes milliseconds through multiplication by 1000L. The
        // text is formatted as "yy/MM/dd-HH:mm" and split on its one hyphen, giving the date at
        // [0] and the time at [1].
        String[] time_transforms = TimeUtil.milliToTargetRegDate(bean.getNoticeTime() * 1000L, "yy/MM/dd-HH:mm").split("-");
        setText(date, time_transforms[0]);
        setText(createdAt, time_transforms[1]);
        // Type 1 is shown as a one-time plan. Every other type is shown as daily.
        if (bean.getType() == 1)
            setText(count, "一次");
        else
            setText(count, "每天");
        setText(content, bean.getTitle());
        setText(from, bean.getNickname());
        return convertView;
    }
}
