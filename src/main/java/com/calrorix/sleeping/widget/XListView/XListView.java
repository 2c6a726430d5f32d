package com.calrorix.sleeping.widget.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that asks for a refresh and a "load more" footer at the end.
 * The header is row 0, so item rows start at position 1. Both pulls are enabled by default.
 * Load-more starts when the footer is clicked, or when an upward drag or fling ends with the
 * footer visible. Each started pull calls the listener once until stopRefresh/stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Finger travel is divided by this, so the header opens slower than the finger moves. */
    private static final float PULL_RATIO = 1.8f;

    private IXListViewListener mListener;

    private final LinearLayout mHeader;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final int mHeaderHeight;
    private boolean mPullRefreshEnable = true;
    private boolean mRefreshing = false;

    private final TextView mFooter;
    private boolean mPullLoadEnable = true;
    private boolean mLoading = false;

    private final int mTouchSlop;
    private float mDownY = -1;
    private float mLastY = -1;
    private boolean mDraggedUp = false;
    /** The current gesture pulled the header, so the list must not take it as a tap. */
    private boolean mPulled = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The header row wraps mHeader, whose height follows the pull (a list row itself can't be
        // 0 high). Its content keeps a fixed height and sits at the bottom, so the part that is
        // pulled into view shows first.
        LinearLayout headerRow = new LinearLayout(context);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.BOTTOM);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextSize(12);
        content.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(mHeaderTime, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mHeader.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
        headerRow.addView(mHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerRow, null, false);

        // The footer row stays in the list; only its text hides, so a disabled footer takes no room.
        LinearLayout footerRow = new LinearLayout(context);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int padding = (int) (15 * density);
        mFooter.setPadding(0, padding, 0, padding);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerRow.addView(mFooter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerRow, null, false);

        updateHeaderHint(false);
        updateFooter();
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            stopRefresh();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable) {
            mLoading = false;
        }
        updateFooter();
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
        updateHeaderHint(false);
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最后更新：" + time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mLastY = mDownY;
                mDraggedUp = false;
                mPulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mDownY = ev.getRawY();
                    mLastY = mDownY;
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int visible = mHeader.getLayoutParams().height;
                if (mPullRefreshEnable && !mRefreshing && atTop()
                        && (visible > 0 || dy > 0)) {
                    setHeaderHeight((int) (visible + dy / PULL_RATIO));
                    updateHeaderHint(mHeader.getLayoutParams().height > mHeaderHeight);
                    setSelection(0);
                    mPulled = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDraggedUp = mDownY - ev.getRawY() > mTouchSlop;
                mLastY = -1;
                if (mPullRefreshEnable && !mRefreshing) {
                    if (mHeader.getLayoutParams().height > mHeaderHeight) {
                        mRefreshing = true;
                        setHeaderHeight(mHeaderHeight);
                        mHeaderHint.setText("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (mPulled) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                boolean handled = super.onTouchEvent(ev);
                if (mDraggedUp && footerVisible()) {
                    startLoadMore();
                }
                return handled;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mDraggedUp && footerVisible()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * The list shows its first row at its top edge. Once scrolled, the list drops the 0 high
     * header row from its children, so the first row may be the first item.
     */
    private boolean atTop() {
        return getChildCount() == 0
                || getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= getPaddingTop();
    }

    private boolean footerVisible() {
        return getLastVisiblePosition() == getCount() - 1;
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mDraggedUp = false;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        mHeader.getLayoutParams().height = Math.max(height, 0);
        mHeader.requestLayout();
    }

    private void updateHeaderHint(boolean ready) {
        mHeaderHint.setText(ready ? "松开刷新数据" : "下拉刷新");
    }

    private void updateFooter() {
        mFooter.setVisibility(mPullLoadEnable ? VISIBLE : GONE);
        mFooter.setText(mLoading ? "正在加载..." : "查看更多");
    }
}
