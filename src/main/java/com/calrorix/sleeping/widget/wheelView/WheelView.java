/*
 * The position is mCurrentItem plus a pixel remainder, mScrollOffset. Measuring or drawing builds
 * a column of item views around the current item and takes their average height as the item
 * height. It then draws the column shifted so the current item falls between the two lines. Touch
 * moves go through scrollBy, which turns whole item heights into setCurrentItem calls and keeps
 * the rest as the offset. Adapter changes and the setters drop the built column so it is built
 * again.
 */
package com.calrorix.sleeping.widget.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calrorix.sleeping.widget.wheelView.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing the adapter's items around the current one, which sits in the middle
 * between two lines. Dragging by one item height moves the current item by one; on release the
 * wheel settles on the nearest item.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mCyclic = false;
    /**
     * Listeners are called in the order they were added, on every change of the current item,
     * including each step of a drag.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    /** The item views around the current item, rebuilt when the current item or data change. */
    private LinearLayout mItemsLayout;
    /**
     * This is the adapter index, which may be negative or past the end, of the first view in
     * mItemsLayout.
     */
    private int mFirstItem;
    /**
     * The item height is 0 when nothing was built, and touch is then ignored.
     */
    private int mItemHeight;
    /** Drag distance not yet turned into whole items; positive moves the items down. */
    private int mScrollOffset = 0;
    private float mLastY;

    private final Paint mLinePaint = new Paint();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateItems();
        }

        @Override
        public void onInvalidated() {
            invalidateItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(0xFF0B78E3);
        mLinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            // Once unregistered, the old adapter's changes no longer rebuild this wheel.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        invalidateItems();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        invalidateItems();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidateItems();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the items is wrapped on a cyclic wheel and ignored otherwise. The wheel
     * jumps to the item; animated is accepted for the callers but not animated.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // The index wraps into range: with 10 items, -3 becomes 7 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        // The offset is cleared here; scrollBy saves its remainder and restores it afterwards.
        mScrollOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // The built views surround the old current item, so onDraw has to build them again.
            mItemsLayout = null;
            invalidate();
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        } else {
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void invalidateItems() {
        mItemsLayout = null;
        requestLayout();
        invalidate();
    }

    /** Builds the views of the visible items plus one beyond each edge, measured to the width. */
    private void buildItems(int widthSpec) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int count = getItemsCount();
        // With 5 visible items, half is 3 and seven views are built, from current - 3 to current +
        // 3. The extra view at each end covers the gap during a drag.
        int half = mVisibleItems / 2 + 1;
        mFirstItem = mCurrentItem - half;
        for (int i = mFirstItem; i <= mCurrentItem + half; i++) {
            View item;
            // A cyclic wheel wraps every position into range. A plain wheel fills the slots before
            // the first item and after the last with the adapter's empty item.
            if (count > 0 && (mCyclic || (i >= 0 && i < count))) {
                item = mAdapter.getItem(((i % count) + count) % count, null, layout);
            } else if (mAdapter != null) {
                item = mAdapter.getEmptyItem(null, layout);
            } else {
                item = null;
            }
            if (item != null) {
                layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // An unspecified height lets each view take its natural height.
        layout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The height is an average: seven views measuring 350 px in all give 50 px per item.
        mItemHeight = layout.getChildCount() == 0 ? 0 : layout.getMeasuredHeight() / layout.getChildCount();
        mItemsLayout = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpec = widthMode == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        buildItems(widthSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? mItemsLayout.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        // With 5 items of 50 px the view asks for 250 px, and resolveSize applies the parent's
        // limit.
        setMeasuredDimension(width, resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The column is built again here when setCurrentItem dropped it without a new measure, or
        // when the view's width differs from the width it was built for.
        if (mItemsLayout == null || mItemsLayout.getMeasuredWidth() != getWidth()) {
            buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        }
        mItemsLayout.layout(0, 0, getWidth(), mItemsLayout.getMeasuredHeight());
        // This is the top of the middle slot; a 250 px view with 50 px items gives 100.
        int centerTop = (getHeight() - mItemHeight) / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The current view's top lies at (current - first) × height in the column, for example 3 ×
        // 50 = 150, so a shift of 100 - 150 = -50 puts it on the upper line. The drag offset is
        // then added.
        canvas.translate(0, centerTop - (mCurrentItem - mFirstItem) * mItemHeight + mScrollOffset);
        mItemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also keeps scrollBy from dividing by a zero item height.
        if (!isEnabled() || getItemsCount() == 0 || mItemHeight == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    // This stops a parent such as a scrolling list from taking over the vertical
                    // moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy((int) (event.getY() - mLastY));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settle on the nearest item.
                if (Math.abs(mScrollOffset) > mItemHeight / 2) {
                    scrollBy((mScrollOffset > 0 ? mItemHeight : -mItemHeight) - mScrollOffset);
                }
                mScrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /** Moves the items by dy pixels, turning each whole item height into one step. */
    private void scrollBy(int dy) {
        mScrollOffset += dy;
        // Integer division truncates toward zero, so only whole items count, in either direction.
        // An offset of 120 with 50 px items gives 2 steps. Dragging down shows earlier items, so
        // the target is current - 2.
        int steps = mScrollOffset / mItemHeight;
        int target = mCurrentItem - steps;
        int count = getItemsCount();
        if (!mCyclic) {
            // On a plain wheel the target is clamped to the first and last item; a cyclic target
            // out of range is wrapped by setCurrentItem, so -1 of 10 becomes 9.
            target = Math.max(0, Math.min(count - 1, target));
        }
        int moved = mCurrentItem - target;
        // Only the items actually moved are taken off the offset, so a clamped move keeps its
        // remainder for the check below.
        mScrollOffset -= moved * mItemHeight;
        // At the first item a downward pull, or at the last an upward one, leaves no offset, so
        // the wheel cannot be dragged past its ends.
        if (!mCyclic && ((target == 0 && mScrollOffset > 0) || (target == count - 1 && mScrollOffset < 0))) {
            mScrollOffset = 0;
        }
        // setCurrentItem clears the offset, so the remainder is saved before the call and put back
        // after it.
        int offset = mScrollOffset;
        setCurrentItem(target);
        mScrollOffset = offset;
        invalidate();
    }
}
