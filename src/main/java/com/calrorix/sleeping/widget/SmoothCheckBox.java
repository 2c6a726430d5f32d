/*
 * mChecked is the only state. A click reaches setChecked through performClick, and a real change
 * redraws the box and tells the listener. onDraw paints only from mChecked, using the smaller side
 * of the view, centred. When the parent leaves the size free it defaults to 24 dp square.
 */
package com.calrorix.sleeping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box that toggles on click: a filled circle with a white tick when checked, a grey
 * ring when not.
 */
public class SmoothCheckBox extends View {

    private static final int CHECKED_COLOR = 0xFF1AAD19;
    private static final int UNCHECKED_COLOR = 0xFFBBBBBB;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return mChecked;
    }

    /** The listener hears only a change. The mark is redrawn at once; animate is not animated. */
    public void setChecked(boolean checked, boolean animate) {
        // Setting the state it already has neither redraws nor calls the listener.
        if (checked == mChecked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The toggle comes before super, so any click listener already sees the new state.
        setChecked(!mChecked, true);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 24 dp unless the parent fixes the size or caps it lower.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using the smaller side keeps the circle inside a view that is not square.
        float size = Math.min(getWidth(), getHeight());
        // For a 72 px view the stroke is 6 px.
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(stroke);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(CHECKED_COLOR);
            canvas.drawCircle(cx, cy, size / 2, mPaint);
            // The path is reused on every draw, so it is cleared before the tick is rebuilt.
            mTick.reset();
            // The tick's points are fractions of the size. For 72 px they sit at offsets (-18, 0),
            // (-3.6, 14.4) and (19.44, -12.96) from the centre.
            mTick.moveTo(cx - size * 0.25f, cy);
            mTick.lineTo(cx - size * 0.05f, cy + size * 0.2f);
            mTick.lineTo(cx + size * 0.27f, cy - size * 0.18f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(UNCHECKED_COLOR);
            // Half the stroke is taken off the radius so the ring's outer edge stays inside the
            // view; 72 px gives radius 33 and an outer edge at 36.
            canvas.drawCircle(cx, cy, (size - stroke) / 2, mPaint);
        }
    }
}
