/*
 * Stand-in for the ToolTips library (com.tomergoldst.tooltips), which no registry serves.
 * A small working replacement of the members the app calls: what one tip shows (its text), where
 * (beside an anchor view, inside a root layout) and on which side of the anchor (POSITION_ABOVE,
 * else below).
 */
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {

    public static final int POSITION_ABOVE = 0;

    final Context mContext;
    final View mAnchorView;
    final ViewGroup mRootView;
    final String mMessage;
    final int mPosition;

    private ToolTip(Builder builder) {
        mContext = builder.mContext;
        mAnchorView = builder.mAnchorView;
        mRootView = builder.mRootView;
        mMessage = builder.mMessage;
        mPosition = builder.mPosition;
    }

    public static class Builder {
        private final Context mContext;
        private final View mAnchorView;
        private final ViewGroup mRootView;
        private final String mMessage;
        private final int mPosition;

        public Builder(Context context, View anchorView, ViewGroup rootView, String message,
                       int position) {
            mContext = context;
            mAnchorView = anchorView;
            mRootView = rootView;
            mMessage = message;
            mPosition = position;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
