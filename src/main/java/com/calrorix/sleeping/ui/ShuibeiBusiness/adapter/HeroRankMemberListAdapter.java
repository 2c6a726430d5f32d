/*
 * Fills each row of a member ranking list from a HeroRankMemberBean. The layout and rank handling
 * match the money ranking: positions 1 to 3 get a medal image, and other positions show their
 * number. The name is a masked phone number or a nickname, and the last column shows a member
 * count instead of an amount.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.HeroRankMemberBean;
import com.calrorix.sleeping.ui.healthymanagement.adapter.CustomAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.ViewHolder;
import com.calrorix.sleeping.utils.StringUtil;

import java.util.List;

public class HeroRankMemberListAdapter extends CustomAdapter<HeroRankMemberBean>{

    public HeroRankMemberListAdapter(Context context, int resource, List<HeroRankMemberBean> objects) {
        super(context, resource, objects);

    }

    @Override
    protected View bindView(int position, View convertView) {

        HeroRankMemberBean bean = data.get(position);

        ImageView rank_img = ViewHolder.get(convertView, R.id.rank_img, ImageView.class);
        TextView rank_tv = ViewHolder.get(convertView, R.id.rank_tv, TextView.class);
        TextView name_tv = ViewHolder.get(convertView, R.id.name, TextView.class);
        TextView money_tv = ViewHolder.get(convertView, R.id.money, TextView.class);


        // Both views get their visibility set in every branch, so exactly one of medal image or
        // rank number shows, whatever the passed view showed before.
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

        // An empty or null cellphone falls back to the nickname, and masking depends only on
        // StringUtil.isMobile accepting the chosen value, whichever field it came from.
        String showname = bean.getCellphone();
        if (TextUtils.isEmpty(bean.getCellphone()))
            showname = bean.getNickname();

        // The first eleven-digit run keeps its first three and last four digits, e.g. 12345678901
        // becomes 123****8901.
        if (StringUtil.isMobile(showname))
            showname = showname.replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        setText(name_tv, showname);
        // The count gets the 人 suffix, e.g. 12 members shows as 12人.
        setText(money_tv, bean.getMembers()  + "人");

        return convertView;
    }
}
