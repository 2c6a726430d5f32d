/*
 * Binds each relative user's nickname and cellphone into the name and phone text views of a
 * CustomAdapter row.
 */
package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.RelativeUserBean;

import java.util.List;

public class RelativeUserListAdapter extends CustomAdapter<RelativeUserBean> {

    public RelativeUserListAdapter(Context context, int resource, List<RelativeUserBean> objects) {
        super(context, resource, objects);
    }

    @Override
    protected View bindView(int position, View convertView) {
        // The bean is read from the data list by position.
        RelativeUserBean bean = data.get(position);
        TextView name = ViewHolder.get(convertView, R.id.name_tv, TextView.class);
        TextView phone = ViewHolder.get(convertView, R.id.phone_tv, TextView.class);
        setText(name, bean.getNickname());
        setText(phone, bean.getCellphone());
        return convertView;
    }
}
