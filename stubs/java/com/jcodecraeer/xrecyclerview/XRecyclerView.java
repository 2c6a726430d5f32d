/*
 * Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview), which no registry serves.
 * A small working replacement of the members the app calls: a RecyclerView that asks its
 * LoadingListener to refresh when the user pulls the list down from its top and lets go, and to
 * load more when a scroll comes to rest at the end of a list longer than the view. A refresh is
 * pending until refreshComplete(), a load-more until loadMoreComplete(); none starts while one of
 * its kind is pending, no load-more while a refresh is pending or after setIsnomore(true).
 * No header or footer view shows the progress.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    /** How far, in dp, a pull from the top must go to refresh. */
    private static final int PULL_DISTANCE = 60;

    private LoadingListener mLoadingListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    /** Where the current touch began, or -1 if the list was not at its top then. */
    private float mDownY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void setIsnomore(boolean noMore) {
        mNoMore = noMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = canScrollVertically(-1) ? -1 : event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Before the list handles the release, so that its end of scroll finds the
                // refresh pending and starts no load-more.
                float pull = PULL_DISTANCE * getResources().getDisplayMetrics().density;
                if (mDownY >= 0 && event.getY() - mDownY >= pull && !canScrollVertically(-1)
                        && !mRefreshing && mLoadingListener != null) {
                    mRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && !mRefreshing
                && !mLoadingMore && !mNoMore && canScrollVertically(-1)
                && !canScrollVertically(1)) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }
}
