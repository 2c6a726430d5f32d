package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.InspectionItemsBean;
import com.calrorix.sleeping.entity.InspectionItemsDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检报告详情: one row per category, with its name, advice and the rows of its items as
 * InspectionItemsAdapter shows them.
 */
public class ExaminationReportItemDetailAdapter extends CustomAdapter<InspectionItemsBean> {

    public ExaminationReportItemDetailAdapter(Context context, List<InspectionItemsBean> objects) {
        super(context, R.layout.examination_category_item, objects);
    }

    @Override
    protected View bindView(int position, View convertView) {
        InspectionItemsBean bean = getItem(position);
        setText(ViewHolder.get(convertView, R.id.category_name, TextView.class), bean.name);
        setText(ViewHolder.get(convertView, R.id.category_advice, TextView.class), bean.advice);
        LinearLayout items = ViewHolder.get(convertView, R.id.category_items, LinearLayout.class);
        items.removeAllViews();
        InspectionItemsAdapter adapter = new InspectionItemsAdapter(context,
                bean.details != null ? bean.details : new ArrayList<InspectionItemsDetails>());
        for (int i = 0; i < adapter.getCount(); i++) {
            items.addView(adapter.getView(i, null, items));
        }
        return convertView;
    }
}
