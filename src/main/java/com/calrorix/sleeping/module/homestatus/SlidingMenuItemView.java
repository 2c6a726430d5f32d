/*
 * One side-menu row: an icon, a label, an unread-count badge and an optional description, inflated
 * from its own layout and set through small setters. The badge and description start with the
 * visibility the layout gives them. The owner shows or hides them with the enable methods.
 */
package com.calrorix.sleeping.module.homestatus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrorix.sleeping.R;

public class SlidingMenuItemView extends RelativeLayout {
    @BindView(R.id.icon)
    ImageView mIconImage;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.message_number)
    TextView mUnReadNumber;
    @BindView(R.id.tv_desc)
    TextView mDesc;

    public SlidingMenuItemView(Context context) {
        super(context);
        init();
    }

    public SlidingMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates into this RelativeLayout and then binds, so every setter can reach its child view
     * whichever constructor was used.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.slidingmenu_item_layout, this);
        ButterKnife.bind(this);
    }

    public void setIcon(int res) {
        mIconImage.setImageResource(res);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    /**
     * GONE frees the badge's space in the row rather than just hiding it. A null Boolean throws
     * when unboxed.
     */
    public void setUnreadNumberEnable(Boolean enable) {
        mUnReadNumber.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Adds a plus sign, so 5 shows as "+5". Visibility is controlled separately by
     * setUnreadNumberEnable.
     */
    public void setUnReadNumber(int num) {
        mUnReadNumber.setText("+" + num);
    }

    /**
     * Same visibility rule as the badge, for the description line that only the version row turns
     * on.
     */
    public void setDescTextEnable(Boolean enable) {
        mDesc.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setDsecText(String text) {
        mDesc.setText(text);
    }


}
