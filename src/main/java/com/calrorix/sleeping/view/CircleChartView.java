/*
 * Draws three nested filled circles around the view's center, one dot per data item on the circle
 * its level picks, a closed outline through the dots, and a label for each item on the edge of the
 * largest circle. onSizeChanged sets the center, and onDraw runs drawCircle, drawPoint, drawLine
 * and drawText in that order. drawPoint writes each item's xPos and yPos, and drawLine and
 * drawText only read them, so drawPoint must run first. All steps share one Paint, and its
 * settings carry over from step to step. The setters only store values, which take effect at the
 * next onDraw.
 */
package com.calrorix.sleeping.view;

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

/**
 * Description: 同心圆视图
 */

public class CircleChartView extends View {

    /**
     * Shared by every draw step. drawText changes only width, size and colour, so it keeps
     * whatever style drawLine last set.
     */
    private Paint mPaint;

    /**
     * 显示信息的数据列表
     */
    private List<DataBean> mDataList;

    /**
     * 圆心坐标
     */
    private int mCenterX;
    /**
     * Both are set only in onSizeChanged, as half the width and height with integer division; for
     * example, 1081 x 600 gives (540, 300).
     */
    private int mCenterY;

    /**
     * Radius in pixels of the largest circle. The middle and inner circles are one and two
     * mSpacing smaller, and the labels sit on this circle.
     */
    private int mOuterCircleRadius;
    //基准圆与空心圆的边距
    private int mSpacing;

    /**
     * Passed to Paint.setTextSize, so the label size is in pixels.
     */
    private int mTextSize;

    //空心圆线条粗细
    private int mCircleStrokeWidth;

    /**
     * Radius in pixels of each item's dot.
     */
    private int mPointRadius;


    /**
     * 边框色， 底色
     */
    private int[] mCircleColors;

    private int mPointColor;

    private int mLineColor;

    private int mLineWidth;

    private int mTextColor;

    /**
     * Every constructor ends in init, so the defaults and sample items are the same however the
     * view is created.
     */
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

    /**
     * Sets pixel defaults, with outer radius 200 and spacing 50 giving circles of 200, 150 and
     * 100, and sets the colours. It also fills mDataList, so onDraw has items even before setData
     * is called. getResources works here because View's constructor has already received the
     * Context.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mOuterCircleRadius = 200;
        mSpacing = 50;
        mTextSize = 30;

        mCircleStrokeWidth = 4;
        mLineWidth = 4;
        mPointRadius = 6;


        // Three pairs of outline and fill colours, read by drawCircle: [0]/[1] for the largest
        // circle, [2]/[3] for the middle one, [4]/[5] for the inner one.
        mCircleColors = new int[6];
        mCircleColors[0] = getResources().getColor(R.color.aliceblue);
        mCircleColors[1] = getResources().getColor(R.color.colorAccent);
        mCircleColors[2] = getResources().getColor(R.color.colorPrimary);
        mCircleColors[3] = getResources().getColor(R.color.blue);
        mCircleColors[4] = getResources().getColor(R.color.springgreen);
        mCircleColors[5] = getResources().getColor(R.color.brown);
        mPointColor = getResources().getColor(R.color.white);
        mLineColor = getResources().getColor(R.color.white);
        mTextColor = getResources().getColor(R.color.white);

        //test data
        mDataList = new ArrayList<>();
        // Eight items with the same label, whose level is i % 3, giving 0, 1, 2, 0, 1, 2, 0, 1.
        int i = 0;
        while (i < 8) {
            DataBean item = new DataBean();
            item.desc = "哈哈哈";
            item.level = i % 3;
            mDataList.add(item);
            i++;
        }

    }


    /**
     * The list is stored as given; drawing reads it and leaves it as it is.
     */
    public void setData(List<DataBean> list) {
        // A null or empty list makes onDraw return before drawing anything, circles included. On
        // every draw, drawPoint writes xPos and yPos into the items of this list.
        this.mDataList = list;
    }

    /**
     * The other two radii follow this one; for example, 300 with spacing 50 gives 300, 250 and
     * 200. Point rows and label positions scale with it too.
     */
    public void setBigestCircleRadius(int radius) {
        mOuterCircleRadius = radius;
    }

    /**
     * Gap between neighbouring circle radii, and also the step by which each level moves a point
     * inward.
     */
    public void setCircleSpacing(int spacing) {
        mSpacing = spacing;
    }

    /**
     * Width of each circle's outline. makeCircle also shrinks the fill by this much.
     */
    public void setCircleStrokeWidth(int width) {
        mCircleStrokeWidth = width;
    }

    public void setPointColor(int color) {
        mPointColor = color;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setLineWidth(int width) {
        mLineWidth = width;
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
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        // Circles go first so that dots, outline and labels paint over them. drawPoint precedes
        // drawLine and drawText because it computes the positions they read.
        drawCircle(canvas);
        drawPoint(canvas);
        drawLine(canvas);
        drawText(canvas);

    }

    private void drawCircle(Canvas canvas) {
        // Largest first, so each smaller filled disc paints over the one behind it. Each circle
        // takes its own pair of outline and fill colours.
        makeCircle(canvas, mCircleColors[0], mCircleColors[1], mOuterCircleRadius);
        makeCircle(canvas, mCircleColors[2], mCircleColors[3], mOuterCircleRadius - mSpacing);
        // With the defaults the three radii are 200, 150 and 100.
        makeCircle(canvas, mCircleColors[4], mCircleColors[5], mOuterCircleRadius - mSpacing - mSpacing);
    }

    private void drawPoint(Canvas canvas) {
        // Row step is the inner radius divided by size / 4 + 2, for example 100 / (8 / 4 + 2) = 25
        // for eight items. There are (size - 1) / 4 + 1 rows, fewer than the divisor, so every
        // vertical offset stays below the inner radius. That keeps radius² - yOffset² positive for
        // levels 0 to 2.
        int ySpacing = (mOuterCircleRadius - mSpacing - mSpacing) / (mDataList.size() / 4 + 2);
        mPaint.setColor(mPointColor);
        mPaint.setStyle(Paint.Style.FILL);
        int[] flag = {1, 1};//标记坐标系 0代表Y轴，1代表X轴
        for (int i = 0; i < mDataList.size(); i++) {
            int level = mDataList.get(i).level;
            // Level 0 lands on the largest circle, 1 on the middle one and 2 on the inner one.
            int radius = mOuterCircleRadius - mSpacing * level;
            // Each group of 4 items shares one row distance of (i/4 + 1) steps, 25 for items 0-3
            // above, inside the smallest circle. x then puts the point on its level's circle:
            // sqrt(200² - 25²) ≈ 198 for level 0.
            int yOffset = ySpacing * (i / 4 + 1) * flag[0];
            int xOffset = (int) Math.sqrt(radius * radius - yOffset * yOffset) * flag[1];
            int pointY = mCenterY + yOffset;
            int pointX = mCenterX + xOffset;
            canvas.drawCircle(pointX, pointY, mPointRadius, mPaint);
            // Each item flips one sign, alternating between the two axes. On screen, where y grows
            // downward, item 0 is lower-right (+y, +x), item 1 upper-right (-y, +x), item 2
            // upper-left (-y, -x) and item 3 lower-left (+y, -x). Item 4 starts again at (+y, +x),
            // one row further from the center.
            flag[i % 2] = flag[i % 2] * (-1);

            DataBean item = mDataList.get(i);
            // drawLine sorts and drawText labels these stored positions, and they are recomputed
            // on every draw.
            item.xPos = pointX;
            item.yPos = pointY;
        }
    }

    /**
     * Sorts the points by screen quadrant around the center and joins them into one closed stroke.
     * firstQuadrant holds points above and left of the center, secondQuadrant above-right,
     * fourthQuadrant below-right and thirdQuadrant below-left.
     */
    private void drawLine(Canvas canvas) {
        Path line = new Path();

        ArrayList<DataBean> firstQuadrant = new ArrayList<>();
        ArrayList<DataBean> secondQuadrant = new ArrayList<>();
        ArrayList<DataBean> thirdQuadrant = new ArrayList<>();
        ArrayList<DataBean> fourthQuadrant = new ArrayList<>();
        int i = 0;
        // A point exactly on the center row or column matches no branch and is left out of the
        // outline.
        while (i < mDataList.size()) {
            DataBean item = mDataList.get(i);
            // The four tests exclude one another, so each item lands in at most one list.
            if (item.yPos > mCenterY && item.xPos > mCenterX) {
                fourthQuadrant.add(item);
            }
            if (item.yPos > mCenterY && item.xPos < mCenterX) {
                thirdQuadrant.add(item);
            }
            if (item.yPos < mCenterY && item.xPos > mCenterX) {
                secondQuadrant.add(item);
            }
            if (item.yPos < mCenterY && item.xPos < mCenterX) {
                firstQuadrant.add(item);
            }
            i++;
        }
        // DataBean.compareTo orders by yPos ascending, so the topmost point comes first.
        Collections.sort(firstQuadrant);
        Collections.sort(secondQuadrant);
        Collections.sort(thirdQuadrant);
        Collections.sort(fourthQuadrant);

        // Put in order clockwise on screen: upper-left bottom to top, then upper-right and
        // lower-right top to bottom, then lower-left bottom to top, so the closed path goes round
        // the center. mDataList keeps its own order, so the next draw places each item again.
        List<DataBean> outline = new ArrayList<>();
        for (i = firstQuadrant.size() - 1; i >= 0; i--) {
            outline.add(firstQuadrant.get(i));
        }
        for (i = 0; i < secondQuadrant.size(); i++) {
            outline.add(secondQuadrant.get(i));
        }
        for (i = 0; i < fourthQuadrant.size(); i++) {
            outline.add(fourthQuadrant.get(i));
        }
        for (i = thirdQuadrant.size() - 1; i >= 0; i--) {
            outline.add(thirdQuadrant.get(i));
        }


        // The first point starts the path, and each later point adds a straight segment to it.
        for (i = 0; i < outline.size(); i++) {
            DataBean item = outline.get(i);
            if (i == 0) {
                line.moveTo(item.xPos, item.yPos);
            } else {
                line.lineTo(item.xPos, item.yPos);
            }
        }
        // Adds a segment from the last point back to the first.
        line.close();
        mPaint.setColor(mLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        canvas.drawPath(line, mPaint);


    }

    /**
     * Labels each item on the largest circle at the item's own row, on the same side as its point.
     * On the left the text ends at the circle; on the right it starts there.
     */
    private void drawText(Canvas canvas) {

        // Clears the width that drawLine left on the shared Paint.
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        for (int i = 0; i < mDataList.size(); i++) {
            DataBean item = mDataList.get(i);
            int pointY = item.yPos;
            // A point exactly on the center column counts as right-hand.
            int flag = item.xPos < mCenterX ? -1 : 1;


            //求得 x 的值
            int yOffset = Math.abs(pointY - mCenterY);
            // yOffset is below the inner radius, so the root is real; for example, 25 with radius
            // 200 places x 198 from the center.
            int pointX = mCenterX + (int) Math.sqrt(mOuterCircleRadius * mOuterCircleRadius - yOffset * yOffset) * flag;


//计算出文字的长度
            int length = (int) mPaint.measureText(item.desc);

//Y轴偏移量,这里除以2是大约数
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down to roughly center the text on pointY. For example, ascent -28 and
            // descent 7 give (int) -21 / 2 = -10, putting the baseline at pointY + 10.
            int textYOffset = (int) (fontMetrics.ascent + fontMetrics.descent) / 2;

//X轴偏移量
            int textXOffest = item.xPos < mCenterX ? length : 0;

//描绘文字
            canvas.drawText(item.desc, pointX - textXOffest, pointY - textYOffset, mPaint);
        }


    }

    /**
     * Draws the outline stroke centered on radius, then a filled disc strokeWidth smaller. For
     * example, 200 and 4 give a stroke from 198 to 202 and a fill up to 196.
     */
    private void makeCircle(Canvas canvas, int strokeColor, int solidColor, int radius) {
        mPaint.setColor(strokeColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleStrokeWidth);
        canvas.drawCircle(mCenterX, mCenterY, radius, mPaint);

        mPaint.setColor(solidColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mCenterX, mCenterY, radius - mCircleStrokeWidth, mPaint);
    }


    /**
     * One chart item: desc is its label, level picks its circle, and drawPoint writes xPos and
     * yPos.
     */
    public static class DataBean implements Comparable<DataBean> {
        public int xPos;
        public int yPos;

        public String desc;
        public int level;

        /**
         * Orders by yPos, smaller (higher on screen) first; drawLine relies on this to order each
         * quadrant.
         */
        @Override
        public int compareTo(DataBean another) {
            return (this.yPos > another.yPos) ? 1 : -1;

        }
    }
}
