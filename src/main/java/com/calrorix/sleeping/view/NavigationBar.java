/*
 * Inflates layout_navigation_bar into itself and keeps references to the title, the left and right
 * button containers and the right icon. The left button finishes the host Activity, and callers
 * set the title, show the left button, and give the right button an icon, visibility and click
 * listener.
 */
package com.calrorix.sleeping.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorix.sleeping.R;

/**
 * The bar above each screen's content: a back button that closes the screen, the title, and an
 * optional right icon button.
 */
public class NavigationBar extends LinearLayout {

    private TextView mTitle;
    private View mLeftButton;
    private View mRightButton;
    private ImageView mRightIcon;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated layout as this bar's child, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);
        mTitle = (TextView) findViewById(R.id.navigation_title);
        mLeftButton = findViewById(R.id.left_button_layout);
        mRightButton = findViewById(R.id.right_button_layout);
        mRightIcon = (ImageView) findViewById(R.id.right_icon);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is not an Activity, for example a wrapping theme context, the
                // click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftVisible() {
        mLeftButton.setVisibility(VISIBLE);
    }

    /** A bar given a right icon shows its right button. */
    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightButton.setVisibility(VISIBLE);
    }

    /**
     * Returns the ImageView, not the clickable right_button_layout container.
     */
    public View getRightIcon() {
        return mRightIcon;
    }

    public void setRightButtonEnable(boolean enable) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        mRightButton.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    /**
     * The clicked view is the button, id right_button_layout.
     */
    public void setRightButtonOnClickListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }
}
