/*
 * Fills each row of a ranking list from a HeroRankBean. Positions 1 to 3 get a medal image and any
 * other position shows its number as text. The name column shows a masked phone number or a
 * nickname, and the money column shows the amount as currency. The NumberFormat is set up once in
 * the constructor and reused by every bindView call.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.HeroRankBean;
import com.calrorix.sleeping.ui.healthymanagement.adapter.CustomAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.ViewHolder;
import com.calrorix.sleeping.utils.StringUtil;

import java.text.NumberFormat;
import java.util.List;

public class HeroRankListAdapter extends CustomAdapter<HeroRankBean> {

    /**
     * Set to at least two decimals in the constructor, so a whole amount still prints as, say,
     * 5.00. Grouping and separators follow the default locale.
     */
    private NumberFormat nf = NumberFormat.getNumberInstance();


    public HeroRankListAdapter(Context context, int resource, List<HeroRankBean> objects) {
        super(context, resource, objects);
        nf.setMinimumFractionDigits(2);
    }

    @Override
    protected View bindView(int position, View convertView) {
        HeroRankBean bean = data.get(position);

        ImageView rank_img = ViewHolder.get(convertView, R.id.rank_img, ImageView.class);
        TextView rank_tv = ViewHolder.get(convertView, R.id.rank_tv, TextView.class);
        TextView name_tv = ViewHolder.get(convertView, R.id.name, TextView.class);
        TextView money_tv = ViewHolder.get(convertView, R.id.money, TextView.class);


        // Every branch sets the visibility of both views, so the row shows exactly one of image or
        // number whatever state the passed-in view had before.
        switch (bean.getRanking()) {
            case 1:
                rank_img.setImageResource(R.drawable.rank_one);
                rank_img.setVisibility(View.VISIBLE);
                rank_tv.setVisibility(View.GONE);
                break;
            case 2:
                rank_img.setImageResource(R.drawable.rank_two);
                rank_img.setVisibility(View.VISIBLE);
                rank_tv.setVisibility(View.GONE);
                break;
            case 3:
                rank_img.setImageResource(R.drawable.rank_three);
                rank_img.setVisibility(View.VISIBLE);
                rank_tv.setVisibility(View.GONE);
                break;
            default:
                setText(rank_tv, bean.getRanking() + "");
                rank_tv.setVisibility(View.VISIBLE);
                rank_img.setVisibility(View.GONE);
                break;
        }

        // A null or empty cellphone falls back to the nickname. The resulting value is masked only
        // when StringUtil.isMobile accepts it, so a nickname that looks like a mobile number is
        // masked too.
        String showname = bean.getCellphone();
        if (TextUtils.isEmpty(bean.getCellphone()))
            showname = bean.getNickname();

        // replaceFirst keeps the first three and last four digits of the first eleven-digit run,
        // e.g. 12345678901 becomes 123****8901.
        if (StringUtil.isMobile(showname))
            showname = showname.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        setText(name_tv, showname);

        double amount = bean.getAmount();
        // The amount is divided by 100 before formatting, e.g. 12345 shows as ￥123.45 and 500 as
        // ￥5.00.
        setText(money_tv, "￥" + nf.format(amount/100));

        return convertView;
    }

}
