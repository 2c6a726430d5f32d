/*
 * Shows a horizontal row of indicator dots as ImageViews. setNum creates, adds or removes dots to
 * match a count. setSelect gives one dot the selected image and every other dot the normal image.
 * setSelect does nothing until setNum has created the list. setPointWidth affects only dots
 * created after it is called.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrorix.sleeping.R;

import java.util.ArrayList;
import java.util.List;

public class WizardPointView extends LinearLayout {
    private List<ImageView> mViewList;
    private int mPointWidth = 20;
    private final int mPadding = 15;

    public WizardPointView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public WizardPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public WizardPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setPointWidth(int pointWidth) {
        mPointWidth = pointWidth;
    }

    public void setSelect(int index) {
        if (mViewList != null) {
            for (int i = 0; i < mViewList.size(); i++) {
                // An index outside 0 to size − 1 leaves every dot normal.
                if (index == i) {
                    mViewList.get(i).setImageResource(R.drawable.point_wizard_selected);
                } else {
                    mViewList.get(i).setImageResource(R.drawable.point_wizard_normal);
                }
            }
        }
    }

    public void setNum(int num) {
        if (mViewList == null) {
            mViewList = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                ImageView imageView = new ImageView(getContext());
                // Each dot is mPointWidth + 30 wide and mPointWidth tall; with the default 20 that
                // is 50 × 20, and the 15 px padding on each side leaves 20 px for the image.
                LayoutParams params = new LayoutParams(mPointWidth + 30, mPointWidth);
                imageView.setLayoutParams(params);
                imageView.setPadding(mPadding, 0, mPadding, 0);
                imageView.setImageResource(R.drawable.point_wizard_normal);
                mViewList.add(imageView);
                this.addView(imageView);
            }
        } else if (num > mViewList.size()) {
            // New dots are appended at the end with the normal image; the existing dots keep their
            // current images.
            while (num > mViewList.size()) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams params = new LayoutParams(mPointWidth + 30, mPointWidth);
                imageView.setLayoutParams(params);
                imageView.setPadding(mPadding, 0, mPadding, 0);
                imageView.setImageResource(R.drawable.point_wizard_normal);
                mViewList.add(imageView);
                this.addView(imageView);
            }
        } else if (num < mViewList.size()) {
            while (num < mViewList.size()) {
                // Dots are removed from the front, so the remaining ones shift down: after one
                // removal, the dot that was at index 2 is at index 1.
                this.removeView(mViewList.remove(0));
            }
        }
    }
}
