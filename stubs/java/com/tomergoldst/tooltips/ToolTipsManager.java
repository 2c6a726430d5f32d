/*
 * Stand-in for the ToolTips library (com.tomergoldst.tooltips), which no registry serves.
 * A small working replacement of the members the app calls: show() adds a text label to the tip's
 * root layout (a RelativeLayout or FrameLayout, where a plain child sits at the top-left), centred
 * on the anchor and just above it (POSITION_ABOVE) or below it (any other position), moved inside
 * the root where it has no room there, so that the root does not clip it;
 * findAndDismiss() removes the label shown for an anchor, if any. One label per anchor.
 */
package com.tomergoldst.tooltips;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ToolTipsManager {

    private final Map<View, TextView> mTips = new HashMap<>();

    public void show(ToolTip toolTip) {
        findAndDismiss(toolTip.mAnchorView);
        ViewGroup root = toolTip.mRootView;
        TextView tip = new TextView(toolTip.mContext);
        tip.setText(toolTip.mMessage);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC333333);
        tip.setPadding(16, 8, 16, 8);
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Rect anchor = new Rect();
        toolTip.mAnchorView.getDrawingRect(anchor);
        root.offsetDescendantRectToMyCoords(toolTip.mAnchorView, anchor);
        int x = anchor.centerX() - tip.getMeasuredWidth() / 2;
        x = Math.max(0, Math.min(x, root.getWidth() - tip.getMeasuredWidth()));
        int y = toolTip.mPosition == ToolTip.POSITION_ABOVE
                ? anchor.top - tip.getMeasuredHeight() : anchor.bottom;
        y = Math.max(0, Math.min(y, root.getHeight() - tip.getMeasuredHeight()));
        tip.setTranslationX(x - root.getPaddingLeft());
        tip.setTranslationY(y - root.getPaddingTop());
        root.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTips.put(toolTip.mAnchorView, tip);
    }

    public void findAndDismiss(View anchorView) {
        TextView tip = mTips.remove(anchorView);
        if (tip != null && tip.getParent() != null) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
    }
}
