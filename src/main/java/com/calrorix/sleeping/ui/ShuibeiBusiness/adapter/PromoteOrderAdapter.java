/*
 * Fills each promotion order row with the buyer's masked phone number and the order amount as
 * currency, formatted with at least two decimals.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.PromoteOrderBean;
import com.calrorix.sleeping.ui.healthymanagement.adapter.CustomAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.ViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class PromoteOrderAdapter extends CustomAdapter<PromoteOrderBean> {

    private NumberFormat nf = NumberFormat.getNumberInstance();

    public PromoteOrderAdapter(Context context, int resource, List<PromoteOrderBean> objects) {
        super(context, resource, objects);
        nf.setMinimumFractionDigits(2);
    }

    @Override
    protected View bindView(int position, View convertView) {
        PromoteOrderBean bean = data.get(position);

        TextView name = ViewHolder.get(convertView, R.id.name, TextView.class);
        TextView money = ViewHolder.get(convertView, R.id.money, TextView.class);

        String cellphone = bean.getCellphone();

        // The cellphone must be non-null since the mask is applied unconditionally, e.g.
        // 12345678901 becomes 123****8901.
        cellphone = cellphone.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        setText(name, cellphone);

        // getAmount must be numeric text, because Double.valueOf throws NumberFormatException
        // otherwise. For example, "2599" shows as ￥25.99.
        double amount = Double.valueOf(bean.getAmount());
        setText(money, "￥" + nf.format(amount/100));

        return convertView;
    }

}
