/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 */
package com.github.mikephil.charting.components;

/** The text drawn in a chart's corner. */
public class Description extends ComponentBase {

    private String mText = "Description Label";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
