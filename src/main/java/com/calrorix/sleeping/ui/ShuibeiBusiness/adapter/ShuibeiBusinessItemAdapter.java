/*
 * Fills each grid or list item with an icon and a label, both taken directly from a
 * ShuibeiBusinessItemBean.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.ShuibeiBusinessItemBean;
import com.calrorix.sleeping.ui.healthymanagement.adapter.CustomAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.ViewHolder;

import java.util.List;

public class ShuibeiBusinessItemAdapter extends CustomAdapter<ShuibeiBusinessItemBean> {


    public ShuibeiBusinessItemAdapter(Context context, int resource, List<ShuibeiBusinessItemBean> objects) {
        super(context, resource, objects);
    }

    @Override
    protected View bindView(int position, View convertView) {

        ShuibeiBusinessItemBean bean = data.get(position);

        ImageView item_img = ViewHolder.get(convertView, R.id.item_img, ImageView.class);
        TextView item_name_tv = ViewHolder.get(convertView, R.id.item_name, TextView.class);

        // getSrcResource is passed straight to setImageResource, so it must be a valid drawable
        // resource id.
        item_img.setImageResource(bean.getSrcResource());
        setText(item_name_tv, bean.getItemsName());

        return convertView;
    }

}
