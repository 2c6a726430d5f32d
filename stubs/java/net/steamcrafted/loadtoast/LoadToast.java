/*
 * Stand-in for the LoadToast library (net.steamcrafted.loadtoast), which no registry serves here.
 * A small working replacement of the members the app calls: a text label laid over the top of the
 * activity's content that shows a loading text, then a success or error mark, then hides itself.
 */
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadToast {

    private static final long HIDE_DELAY = 1000;

    private final TextView mView;
    private String mText = "";

    public LoadToast(Context context) {
        mView = new TextView(context);
        mView.setBackgroundColor(Color.WHITE);
        mView.setTextColor(Color.BLACK);
        mView.setGravity(Gravity.CENTER);
        mView.setPadding(24, 12, 24, 12);
        mView.setVisibility(View.GONE);
        if (context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    public LoadToast setText(String text) {
        mText = text;
        mView.setText(text);
        return this;
    }

    public LoadToast setTextColor(int color) {
        mView.setTextColor(color);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        mView.setTranslationY(pixels);
        return this;
    }

    public LoadToast show() {
        mView.removeCallbacks(mHide);
        mView.setText(mText);
        mView.setVisibility(View.VISIBLE);
        return this;
    }

    public void success() {
        finish("\u2713 " + mText);
    }

    public void error() {
        finish("\u2717 " + mText);
    }

    private void finish(String text) {
        mView.setText(text);
        mView.setVisibility(View.VISIBLE);
        mView.removeCallbacks(mHide);
        mView.postDelayed(mHide, HIDE_DELAY);
    }

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            mView.setVisibility(View.GONE);
        }
    };
}
