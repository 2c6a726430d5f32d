/*
 * Fills each message row from the list held by the CustomAdapter base. The row shows the message
 * content and its sending time formatted as a date and time.
 */
package com.calrorix.sleeping.module.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.NotificationBean;
import com.calrorix.sleeping.ui.healthymanagement.adapter.CustomAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.ViewHolder;
import com.calrorix.sleeping.utils.TimeUtil;

import java.util.List;

/**
 * Message rows: the text and when it was sent.
 */
public class NotificationAdapter extends CustomAdapter<NotificationBean> {

    public NotificationAdapter(Context context, int resource, List<NotificationBean> objects) {
        super(context, resource, objects);
    }

    @Override
    protected View bindView(int position, View convertView) {
        NotificationBean bean = data.get(position);
        setText(ViewHolder.get(convertView, R.id.content, TextView.class), bean.getContent());
        // createdAt is in epoch seconds and milliToDateTime takes milliseconds, so the value is
        // multiplied by 1000. For example, 1000 s becomes 1,000,000 ms, and the long arithmetic
        // does not overflow.
        setText(ViewHolder.get(convertView, R.id.time, TextView.class),
                TimeUtil.milliToDateTime(bean.getCreatedAt() * 1000));
        return convertView;
    }
}
