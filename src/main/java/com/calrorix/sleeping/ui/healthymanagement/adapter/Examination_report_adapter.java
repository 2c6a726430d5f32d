/*
 * Fills each row of a report list with the report's creation date as "yyyy.MM.dd". The row layout
 * is handed to CustomAdapter, and the TextView comes from ViewHolder's per-row cache.
 */
package com.calrorix.sleeping.ui.healthymanagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.ExaminationReportItemBean;
import com.calrorix.sleeping.utils.TimeUtil;

import java.util.List;

/**
 * 体检报告列表: one row per report, showing its date in the weekly report's row.
 */
public class Examination_report_adapter extends CustomAdapter<ExaminationReportItemBean> {

    public Examination_report_adapter(Context context, List<ExaminationReportItemBean> objects) {
        super(context, R.layout.weekly_item_layout, objects);
    }

    /**
     * The long literal 1000L keeps the seconds-to-milliseconds product in long arithmetic, so
     * 1500000000 s becomes 1500000000000 ms without int overflow.
     */
    @Override
    protected View bindView(int position, View convertView) {
        // createdAt is in seconds.
        setText(ViewHolder.get(convertView, R.id.report_date, TextView.class),
                TimeUtil.milliToDotDate(getItem(position).createdAt * 1000L));
        return convertView;
    }
}
