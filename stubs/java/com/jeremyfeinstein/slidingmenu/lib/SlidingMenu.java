/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
 * serves. A small working replacement of the members the app calls: attached to an activity, it is
 * a hidden layer over the activity's content. toggle() shows it, with the menu view on the left
 * (as wide as the content less the behind offset), a shadow strip along the menu's edge and the
 * rest of the content dimmed by the fade degree; toggle() again, or a tap on the dimmed content,
 * hides it. Swiping the menu open is not built: the only touch mode the app sets is TOUCHMODE_NONE.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    private final LinearLayout mPanel;
    private final FrameLayout mMenuHolder;
    private final View mShadow;
    private int mBehindOffset;

    public SlidingMenu(Activity activity) {
        super(activity);
        mMenuHolder = new FrameLayout(activity);
        // Taps on the menu stay in the menu; only taps on the dimmed content close it.
        mMenuHolder.setClickable(true);
        mShadow = new View(activity);
        mPanel = new LinearLayout(activity);
        mPanel.addView(mMenuHolder, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        mPanel.addView(mShadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        mShadow.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x66000000, Color.TRANSPARENT}));
        addView(mPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setMode(int mode) {
        // Nothing to do: the menu sits on the left, the one mode the app sets.
    }

    public void setTouchModeAbove(int touchMode) {
        // Nothing to do: TOUCHMODE_NONE, the one mode the app sets, opens the menu by toggle() only.
    }

    public void setShadowWidthRes(int resId) {
        mShadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        setBackgroundColor(Color.argb((int) (degree * 255), 0, 0, 0));
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        mMenuHolder.removeAllViews();
        mMenuHolder.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMenuHolder.getLayoutParams().width =
                Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - mBehindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
