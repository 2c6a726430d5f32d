/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 */
package com.github.mikephil.charting.components;

/** The legend: one form and label per data set. */
public class Legend extends ComponentBase {

    public enum LegendForm { SQUARE, LINE }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;

    public LegendForm getForm() {
        return mForm;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
