/*
 * Draws three concentric filled rings at the view's centre, with three level labels stacked down
 * from the outer ring's top. It then plots each DataBean as a dot on the ring for its level, joins
 * the dots into a closed outline, and writes each bean's desc at the outer ring's edge on the
 * dot's row. onSizeChanged sets the centre. onDraw always draws the rings and labels but skips the
 * data steps for a null or empty list. drawPoint must run first, because it writes each bean's
 * xPos and yPos, which drawLine and drawText read back.
 */
package com.calrorix.sleeping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calrorix.sleeping.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleChartView extends View {
    private int mTextSize, mPointRadius, mPointColor, mTextColor, mLevelTextSize;
    private int mOuterCircleRadius, mCenterX, mCenterY, mSpacing, mLineColor, mLineWidth;
    private Paint mPaint;
    private List<DataBean> mDataList;
    private boolean isWeeklyReport;
    private String[] mLevelText;

    public CircleChartView(Context context) {
        super(context);
        init();
    }

    public CircleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // With these defaults the rings have radii 400, 330 and 260 px.
        mOuterCircleRadius = 400;
        mSpacing = 70;
        mTextSize = 30;
        mLevelTextSize = 40;
        mLineWidth = 4;
        mPointRadius = 10;
        // Outer-to-inner ring colours; drawCircle reads exactly indices 0 to 2.
        mCircleColors = new int[]{
                getResources().getColor(R.color.color_112136),
                getResources().getColor(R.color.color_103259),
                getResources().getColor(R.color.color_0b78e3)};
        mPointColor = getResources().getColor(R.color.white);
        mLineColor = getResources().getColor(R.color.white);
        mTextColor = getResources().getColor(R.color.white);
    }

    public void setData(List<DataBean> dataList) {
        // The list is kept by reference; drawing leaves it as it is.
        mDataList = dataList;
    }

    public void setBigestCircleRadius(int mOuterCircleRadius) {
        this.mOuterCircleRadius = mOuterCircleRadius;
    }

    public void setCircleSpacing(int mSpacing) {
        this.mSpacing = mSpacing;
    }

    public void setPointColor(int mPointColor) {
        this.mPointColor = mPointColor;
    }

    public void setLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }

    public void setLineWidth(int mLineWidth) {
        this.mLineWidth = mLineWidth;
    }

    public void setLevelTextSize(int mLevelTextSize) {
        this.mLevelTextSize = mLevelTextSize;
    }

    /**
     * Picks which of the two label sets drawLevelText shows.
     */
    public void isShowWeeklyText(boolean enable) {
        isWeeklyReport = enable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawLevelText(canvas);
        if(mDataList == null || mDataList.size() == 0){
            return;
        }
        drawPoint(canvas);
        drawLine(canvas);
        drawText(canvas);
    }

    private int[] mCircleColors;

    /**
     * Drawn outer first, so each smaller filled circle covers the middle of the previous one and
     * leaves a band.
     */
    private void drawCircle(Canvas canvas) {
        makeCircle(canvas, mCircleColors[0], mOuterCircleRadius);
        makeCircle(canvas, mCircleColors[1], mOuterCircleRadius - mSpacing);
        makeCircle(canvas, mCircleColors[2], mOuterCircleRadius - mSpacing - mSpacing);
    }

    private void drawPoint(Canvas canvas) {
        // Splits the inner ring's radius, less 20, into rows of four points; with 400, 70 and 8
        // points, (400 − 140 − 20) / (8 / 4 + 1) = 80, giving rows at ±80 and ±160.
        int ySpacing = (mOuterCircleRadius - mSpacing - mSpacing - 20) / (mDataList.size() / 4 + 1);
        mPaint.setColor(mPointColor);
        mPaint.setStyle(Paint.Style.FILL);
        // signs[0] sets the y sign and signs[1] the x sign. Alternating flips send each group of
        // four to bottom-right, top-right, top-left and bottom-left, while i / 4 picks the row.
        int[] signs = new int[]{1, 1};
        for (int i = 0; i < mDataList.size(); i++) {
            int level = mDataList.get(i).level;
            // Level 0 uses the outer ring and each further level is one spacing in; r must be at
            // least |y| for the square root to give a chord.
            int r = mOuterCircleRadius - mSpacing * level;
            int y = (i / 4 + 1) * ySpacing * signs[0];
            // Half-chord at height y: for level 1 (r = 330) and y = 80, sqrt(108900 − 6400) ≈ 320.
            int x = (int) Math.sqrt(r * r - y * y);
            x *= signs[1];
            int drawY = mCenterY + y, drawX = mCenterX + x;
            canvas.drawCircle(drawX, drawY, mPointRadius, mPaint);
            signs[i % 2] = signs[i % 2] * -1;
            DataBean d = mDataList.get(i);
            // Written back into the bean so drawLine and drawText use the same position.
            d.xPos = drawX;
            d.yPos = drawY;
        }
    }

    private void drawLine(Canvas canvas) {
        Path path = new Path();
        List<DataBean> listOne = new ArrayList<>();
        List<DataBean> listTwo = new ArrayList<>();
        List<DataBean> listThree = new ArrayList<>();
        List<DataBean> listFour = new ArrayList<>();
        // Points with x or y exactly on the centre fall into no quadrant and are left out of the
        // outline.
        for (int i = 0; i < mDataList.size(); i++) {
            DataBean dataBean = mDataList.get(i);
            // Screen y grows downward, so yPos > mCenterY means below the centre.
            if (dataBean.yPos > mCenterY && dataBean.xPos > mCenterX)
                listFour.add(dataBean);
            if (dataBean.yPos > mCenterY && dataBean.xPos < mCenterX)
                listThree.add(dataBean);
            if (dataBean.yPos < mCenterY && dataBean.xPos > mCenterX)
                listTwo.add(dataBean);
            if (dataBean.yPos < mCenterY && dataBean.xPos < mCenterX)
                listOne.add(dataBean);
        }
        // compareTo orders by yPos, top of the screen first.
        Collections.sort(listOne);
        Collections.sort(listTwo);
        Collections.sort(listThree);
        Collections.sort(listFour);
        // Put in order so the outline runs clockwise: top-left upward, top-right and bottom-right
        // downward, bottom-left upward. mDataList keeps its own order, so the next draw places
        // each point in the same slot again.
        List<DataBean> outline = new ArrayList<>();
        for (int i = listOne.size() - 1; i >= 0; i--) {
            outline.add(listOne.get(i));
        }
        for (int i = 0; i < listTwo.size(); i++) {
            outline.add(listTwo.get(i));
        }
        for (int i = 0; i < listFour.size(); i++) {
            outline.add(listFour.get(i));
        }
        for (int i = listThree.size() - 1; i >= 0; i--) {
            outline.add(listThree.get(i));
        }

        for (int i = 0; i < outline.size(); i++) {
            DataBean d = outline.get(i);
            if (i == 0) {
                path.moveTo(d.xPos, d.yPos);
            } else {
                path.lineTo(d.xPos, d.yPos);
            }
        }
        // close() joins the last outline point back to the first.
        path.close();
        mPaint.setColor(mLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        canvas.drawPath(path, mPaint);
    }

    private void drawText(Canvas canvas) {
        // Resets the stroke width that drawLine set before text is drawn.
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        int y, x, xOffset;
        boolean isLeft;
        int heightHalf;
        for (int i = 0; i < mDataList.size(); i++) {
            DataBean d = mDataList.get(i);
            y = d.yPos;
            isLeft = d.xPos < mCenterX;
            int flag = 1;
            if (isLeft)
                flag = -1;
            // Finds the outer ring's edge on the dot's row; with R = 400 and a row 80 from centre,
            // sqrt(160000 − 6400) ≈ 391.
            x = Math.abs(y - mCenterY);
            x = mCenterX + (int) Math.sqrt(mOuterCircleRadius
                    * mOuterCircleRadius - x * x)
                    * flag;
            xOffset = (int) mPaint.measureText(d.desc);
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // ascent + descent is usually negative, so subtracting half of it moves the baseline
            // down and centres the text on the row.
            heightHalf = (int) (fontMetrics.ascent + fontMetrics.descent) / 2;
            // Left labels end 20 px outside the ring edge (x − width − 20); right labels start 20
            // px outside it (x + 20).
            xOffset = isLeft ? xOffset + 20 : -20;
            canvas.drawText(d.desc, x - xOffset, y - heightHalf, mPaint);
        }
    }

    private void drawLevelText(Canvas canvas) {
        if (isWeeklyReport) {
            mLevelText = new String[]{
                    getResources().getString(R.string.level_high),
                    getResources().getString(R.string.level_health),
                    getResources().getString(R.string.level_low)
            };
        } else {
            mLevelText = new String[]{
                    getResources().getString(R.string.level_normal),
                    getResources().getString(R.string.level_sub_health),
                    getResources().getString(R.string.level_danger)
            };
        }
        // Level labels are always opaque white, whatever mTextColor is.
        mPaint.setARGB(255, 255, 255, 255);
        mPaint.setTextSize(mLevelTextSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        int textHeight = (int) (fontMetrics.ascent + fontMetrics.descent);
        for (int i = 0; i < mLevelText.length; i++) {
            int textWidth = (int) mPaint.measureText(mLevelText[i]);
            // Label i is placed mSpacing * i below the outer ring's top, one per band; textHeight
            // is negative, so subtracting it puts the baseline inside the band.
            canvas.drawText(mLevelText[i], mCenterX - textWidth / 2, mCenterY
                    - mOuterCircleRadius - textHeight + mSpacing * i, mPaint);
        }
    }

    private void makeCircle(Canvas canvas, int color, int radius) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mCenterX, mCenterY, radius, mPaint);
    }

    /**
     * level selects the ring, with 0 as the outer one; drawPoint fills xPos and yPos, and desc is
     * the label drawn beside the dot.
     */
    public static class DataBean implements Comparable<DataBean> {
        public int level, xPos, yPos;
        public String desc;

        @Override
        public int compareTo(DataBean another) {
            return yPos > another.yPos ? 1 : -1;
        }
    }
}
