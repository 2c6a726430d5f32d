/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 * Charts are not animated here: Chart.animateY/animateXY draw the data at once, in full.
 */
package com.github.mikephil.charting.animation;

/** Handed to renderers; the stand-in has no animation phases. */
public class ChartAnimator {
}
