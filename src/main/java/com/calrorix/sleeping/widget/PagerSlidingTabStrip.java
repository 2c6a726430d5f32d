/*
 * setViewPager builds one centred TextView per adapter page, in page order, so a child's index in
 * mTabs equals its page position. It also registers the strip's own listener with the pager. Page
 * selection runs through select, which marks the tab selected, scrolls it to the middle and asks
 * for a redraw, and then the delegate listener is told. The style setters store their value and
 * reapply it to the existing tabs, so they work before or after setViewPager. onDraw underlines
 * the tab at mSelected.
 */
package com.calrorix.sleeping.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page title of a ViewPager. Clicking a tab shows its page; the
 * tab of the shown page is selected (its text takes the selected colour of the colour list) and
 * underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * This is the scroll view's only child, and it holds the tabs in page order.
     */
    private final LinearLayout mTabs;
    private final PageListener mPageListener = new PageListener();
    private ViewPager mPager;
    /**
     * The delegate hears every pager callback; onPageSelected reaches it only after select has
     * run.
     */
    private ViewPager.OnPageChangeListener mDelegate;
    /**
     * onDraw reads this index; when no tab exists at it, no underline is drawn.
     */
    private int mSelected = 0;

    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;
    private boolean mShouldExpand = false;
    private ColorStateList mTextColors;

    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup normally skips onDraw, and without this line the underline would never be
        // painted.
        setWillNotDraw(false);
        // Sizes in dp are turned into pixels; at density 3 the underline is 6 px high and each tab
        // has 36 px of side padding.
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // The old pager must stop moving the selection once a new one is attached.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mTabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab);
        }
        // New tabs take the typeface, width mode and colours set so far.
        updateTabStyles();
        // No onPageSelected arrives for the page already shown, so the strip selects it here.
        select(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegate = listener;
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    /** resId is a colour state list: its state_selected colour marks the tab of the shown page. */
    public void setTextColorsResource(int resId) {
        mTextColors = ContextCompat.getColorStateList(getContext(), resId);
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Fill-viewport stretches the row to the strip's width, so the weight-1 tabs share the
        // whole width.
        setFillViewport(mShouldExpand);
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            // Width 0 with weight 1 gives every tab an equal share; otherwise each tab is as wide
            // as its text.
            tab.setLayoutParams(mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTypeface(mTypeface, mTypefaceStyle);
            // Without a colour list the tabs keep the TextView's default colour.
            if (mTextColors != null) {
                tab.setTextColor(mTextColors);
            }
        }
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // The selected state is what picks the state_selected colour from the colour list.
            mTabs.getChildAt(i).setSelected(i == position);
        }
        final View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Posted, because tabs that were just added have no position or width until layout has
            // run.
            post(new Runnable() {
                @Override
                public void run() {
                    // This scrolls so the tab is centred. For a 1000 px strip and a 200 px tab at
                    // left 900, it scrolls to 500, and the tab then shows from 400 to 600.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mSelected);
        if (tab == null) {
            return;
        }
        // The underline takes the tab's current text colour, which is its selected colour from the
        // colour list.
        mIndicatorPaint.setColor(tab instanceof TextView ? ((TextView) tab).getCurrentTextColor() : Color.WHITE);
        // The bar covers the tab's horizontal span across the bottom mIndicatorHeight pixels of
        // the strip.
        canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mDelegate != null) {
                mDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (mDelegate != null) {
                mDelegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegate != null) {
                mDelegate.onPageScrollStateChanged(state);
            }
        }
    }
}
