/*
 * Inflates a cell with a measurement text and a description text. setMeasureText uses spans to
 * give chosen single characters of the measurement a fixed 18dip size.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrorix.sleeping.R;

import java.util.List;

/**
 * Description: 首页展示数据
 */

public class GridUnitItemView extends LinearLayout {

    @BindView(R.id.measure_data)
    TextView mTvMeasure;

    @BindView(R.id.standar_text)
    TextView mTvDesc;

    public GridUnitItemView(Context context) {
        super(context);
        init();
    }

    public GridUnitItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridUnitItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_status_grid_item, this);
        ButterKnife.bind(this);
    }

    /**
     * unitTextPositionList holds character indexes into str.
     */
    public void setMeasureText(String str, List<Integer> unitTextPositionList) {
        SpannableString spanStr = getSpanStr(str, unitTextPositionList);
        mTvMeasure.setText(spanStr);
    }


    public void setDescText(String txt) {
        mTvDesc.setText(txt);
    }


    /**
     * Each index below str's length gets an 18dip AbsoluteSizeSpan over that one character (the
     * true argument makes the size dip), while the rest keep the TextView's size. For example,
     * "65kg" with [2, 3] resizes "k" and "g", and an index of 4 or more is skipped.
     */
    private SpannableString getSpanStr(String str, List<Integer> unitTextPositionList) {
        SpannableString spanStr = new SpannableString(str);
        //sets the size
        int len = str.length();
        for (int i = 0; i < unitTextPositionList.size(); i++) {
            int position = unitTextPositionList.get(i);
            if (position < len) {
                spanStr.setSpan(new AbsoluteSizeSpan(18, true), position, position + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spanStr;
    }
}
