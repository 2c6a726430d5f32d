package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.DiseaseMultipleBean;

import java.util.List;

/**
 * 单项基因检测结果: the disease's name, the user's rate and its multiple of the average, in the
 * row of GeneProjectsAdapter.
 */
public class DiseaseMultipleAdapter extends CustomAdapter<DiseaseMultipleBean> {

    public DiseaseMultipleAdapter(Context context, List<DiseaseMultipleBean> objects) {
        super(context, R.layout.gene_project_item, objects);
    }

    @Override
    protected View bindView(int position, View convertView) {
        DiseaseMultipleBean bean = getItem(position);
        setText(ViewHolder.get(convertView, R.id.project_name, TextView.class), bean.field != null ? bean.field.name : null);
        setText(ViewHolder.get(convertView, R.id.project_rate, TextView.class), String.valueOf(bean.rate));
        setText(ViewHolder.get(convertView, R.id.project_multiple, TextView.class), bean.multiple + "倍");
        return convertView;
    }
}
