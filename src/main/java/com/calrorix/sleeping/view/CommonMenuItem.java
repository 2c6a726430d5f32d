/*
 * A menu entry that inflates an icon and a text view into itself and lets CommonMenuView set both.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrorix.sleeping.R;

/**
 * Description: 选项
 */

public class CommonMenuItem extends LinearLayout {

    @BindView(R.id.icon)
    ImageView mIcon;

    @BindView(R.id.desc)
    TextView mDesc;

    public CommonMenuItem(Context context) {
        super(context);
        init();
    }

    public CommonMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with this as the root adds the layout's views as children of this view. That must
     * happen before bind, because bind looks up R.id.icon and R.id.desc among those children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_menu_item, this);
        ButterKnife.bind(this);
    }

    /**
     * resId is a drawable resource id.
     */
    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setText(String str) {
        mDesc.setText(str);
    }
}
