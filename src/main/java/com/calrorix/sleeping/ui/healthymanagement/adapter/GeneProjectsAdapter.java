/*
 * Binds each gene report detail to a gene_project_item row through CustomAdapter, writing three
 * text fields from the same bean.
 */
package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.GeneReportDetails;

import java.util.List;

/**
 * 基因检测项目列表: one row per tested item, with its rule, the average rate and the user's
 * multiple of it.
 */
public class GeneProjectsAdapter extends CustomAdapter<GeneReportDetails> {

    public GeneProjectsAdapter(Context context, List<GeneReportDetails> objects) {
        super(context, R.layout.gene_project_item, objects);
    }

    @Override
    protected View bindView(int position, View convertView) {
        // The item is fetched once and read for all three fields.
        GeneReportDetails bean = getItem(position);
        setText(ViewHolder.get(convertView, R.id.project_name, TextView.class), bean.rule);
        // String.valueOf turns the rate into text before it reaches setText.
        setText(ViewHolder.get(convertView, R.id.project_rate, TextView.class), String.valueOf(bean.rate));
        // The multiple gets the suffix 倍, so a multiple of 2.5 shows as "2.5倍".
        setText(ViewHolder.get(convertView, R.id.project_multiple, TextView.class), bean.multiple + "倍");
        return convertView;
    }
}
