/*
 * Draws a seven-column line chart across the view, with a value label above each column, a weekday
 * label below it, a vertical guide line per column and a polyline whose height scales each value
 * against mMaxValue. init fills default colours and the values 1 to 7. onSizeChanged sets the
 * column spacing and stores the height. onDraw draws only when the list holds exactly seven
 * values. drawText has to run before the two line methods: drawBottomText stores the measured text
 * height in mTextHeight, and drawVerticalLine sets the label gap that drawLine then reads.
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
import java.util.List;

public class LineChatView extends View {
    private Paint mPaint;
    private List<Float> mListData;
    private int mTextSize, mSpacing, mTextColor, mTextHeight, mVertivalLineColor, mTtextToLineSpacing,
            mVerticalLineWidth, mLineColor, mLineWidth, mViewHight;
    private Float mMaxValue ;
    public LineChatView(Context context) {
        super(context);
        init();
    }

    public LineChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint =new Paint();
        mPaint.setAntiAlias(true);
        mTextSize = 30;
        mTextColor = getResources().getColor(R.color.blue);
        mVertivalLineColor = getResources().getColor(R.color.blue);
        mLineColor = getResources().getColor(R.color.blue);
        // The value that reaches the top of the plot area; a value above 10 draws above the top
        // guide end.
        mMaxValue = 10f;
        mListData = new ArrayList<>();
        // Seven default values, 1 to 7, so onDraw's size check passes before any other data is
        // set.
        for (float i = 0; i < 7; i++) {
            mListData.add(i + 1f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dividing by 8 places the seven columns at x = spacing * 1 to 7, with one spacing of
        // margin at each edge; for w = 800 the columns sit at 100, 200, …, 700.
        mSpacing = w / 8;
        mViewHight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Exactly seven is required because the weekday array in drawText has seven entries,
        // indexed by the same i.
        if (mListData != null && mListData.size() == 7) {
            drawText(canvas);
            drawVerticalLine(canvas);
            drawLine(canvas);
        }
    }

    private void drawText(Canvas canvas) {
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        int width = 0;
        for (int i = 0; i < mListData.size(); i++) {
            width = mSpacing * (i + 1);
            drawTopText(canvas, width, String.valueOf(mListData.get(i)));
        }
        // Sunday comes first, so value i is shown under the i-th day counted from Sunday.
        String[] textArr = new String[]{
                getResources().getString(R.string.Sunday),
                getResources().getString(R.string.Monday),
                getResources().getString(R.string.Tuesday),
                getResources().getString(R.string.Wednesday),
                getResources().getString(R.string.Thursday),
                getResources().getString(R.string.Friday),
                getResources().getString(R.string.Saturday)
        };
        for (int i = 0; i < mListData.size(); i++) {
            width = mSpacing * (i + 1);
            drawBottomText(canvas, width, textArr[i]);
        }
    }

    private void drawTopText(Canvas canvas, int center, String text) {
        // Shifts left by half the measured width so the text is centred on the column x.
        int widthHalf = (int) mPaint.measureText(text) / 2;
        int textHeight = getTextHeight();
        // The baseline sits at the text height, which puts the top label just inside the view's
        // top edge.
        canvas.drawText(text, center - widthHalf, textHeight, mPaint);
    }

    private void drawBottomText(Canvas canvas, int center, String text) {
        int widthHalf = (int) mPaint.measureText(text) / 2;
        int textHeight = getTextHeight();
        // Keeps the measured height for drawVerticalLine and drawLine, which inset their ends by
        // it.
        mTextHeight = textHeight;
        // The baseline is the view's bottom edge.
        canvas.drawText(text, center - widthHalf, mViewHight, mPaint);
    }

    private void drawVerticalLine(Canvas canvas) {
        mPaint.setStrokeWidth(mVerticalLineWidth);
        mPaint.setColor(mVertivalLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        int startDrawY = 0, endDrawY = 0;
        // A 10 px gap between labels and guides; drawLine reads this field too, so this method
        // must run before it.
        mTtextToLineSpacing = 10;
        for (int i = 0; i < mListData.size(); i++) {
            int x = mSpacing * (i + 1);
            // For example, h = 400 and a text height of 22 give guides from y = 32 to y = 368.
            startDrawY = mTextHeight + mTtextToLineSpacing;
            endDrawY = mViewHight - mTextHeight - mTtextToLineSpacing;
            path.moveTo(x, startDrawY);
            path.lineTo(x, endDrawY);
        }
        canvas.drawPath(path, mPaint);
    }

    private void drawLine(Canvas canvas) {
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(mLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // The path starts at a third of a spacing from the left and 30 px above the bottom, so the
        // first segment climbs from there to the first value; startDrawY is then reused as the top
        // of the plot area.
        int startDrawX = mSpacing / 3, startDrawY = mViewHight - 30;
        path.moveTo(startDrawX, startDrawY);
        startDrawY = mTextHeight + mTtextToLineSpacing;
        int endDrawY = mViewHight - mTextHeight - mTtextToLineSpacing;
        int maxY = endDrawY - startDrawY;
        for (int i = 0; i < mListData.size(); i++) {
            int x = mSpacing * (i + 1);
            // y = bottom − value / max × plot height; with bottom 368, top 32 (maxY 336) and value
            // 5, y = 368 − 0.5 × 336 = 200.
            int y = (int) (endDrawY - (mListData.get(i) / mMaxValue * maxY));
            path.lineTo(x, y);
        }
        canvas.drawPath(path, mPaint);
    }

    private int getTextHeight() {
        // Measured once and cached, so a later text size change does not re-measure.
        if (mTextHeight == 0) {
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // ascent is negative and descent positive, so the absolute sum is the height above the
            // baseline minus the descent; for example, ascent −28 and descent 7 give 21.
            mTextHeight = (int) (fontMetrics.ascent + fontMetrics.descent);
            mTextHeight = Math.abs(mTextHeight);
        }
        return mTextHeight;
    }

}
