/*
 * Fills each team list row with the member's masked phone number and their member count.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.MyTeamListBean;
import com.calrorix.sleeping.ui.healthymanagement.adapter.CustomAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.ViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class MyTeamListAdapter extends CustomAdapter<MyTeamListBean> {

    private NumberFormat nf = NumberFormat.getNumberInstance();


    public MyTeamListAdapter(Context context, int resource, List<MyTeamListBean> objects) {
        super(context, resource, objects);

        nf.setMinimumFractionDigits(2);
    }

    @Override
    protected View bindView(int position, View convertView) {

        MyTeamListBean bean = data.get(position);
        TextView name = ViewHolder.get(convertView, R.id.name, TextView.class);
        TextView money = ViewHolder.get(convertView, R.id.money, TextView.class);
        ImageView view = ViewHolder.get(convertView, R.id.icon, ImageView.class);

        // There is no nickname fallback or isMobile check here, so the cellphone must be non-null.
        // The mask always runs: 12345678901 becomes 123****8901, and a value without eleven
        // consecutive digits is shown unchanged.
        String cellphone = bean.getCellphone();
        cellphone = cellphone.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        setText(name, cellphone);

        double amount = bean.getEarnings();

        // The money view shows the member count, e.g. 8 as 8人.
        setText(money, bean.getMembers() + "人");
        return convertView;
    }

}
