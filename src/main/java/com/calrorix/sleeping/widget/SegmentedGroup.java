/*
 * Only the RadioButton children present when inflation finishes are restyled; other children are
 * left as they are. Each button loses its radio mark, gets centred text and a state-list
 * background with a 1 dp tint outline, and has its fill and text colour keyed on state_checked.
 */
package com.calrorix.sleeping.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A horizontal RadioGroup whose radio buttons show as joined segments: the checked one filled,
 * the others outlined.
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * A single colour serves for the outline, the checked fill and the unchecked text.
     */
    private static final int TINT = 0xFF0B78E3;
    private static final int[] CHECKED = {android.R.attr.state_checked};

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            // A transparent drawable replaces the radio circle, so only the text shows.
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            button.setGravity(Gravity.CENTER);
            StateListDrawable background = new StateListDrawable();
            // StateListDrawable uses the first entry that matches, and the empty set matches every
            // state, so the checked entry has to come first.
            background.addState(CHECKED, segment(TINT, density));
            background.addState(new int[0], segment(Color.TRANSPARENT, density));
            button.setBackground(background);
            // Here too the checked entry comes first: white text on the filled segment, tint text
            // on the clear one.
            button.setTextColor(new ColorStateList(new int[][]{CHECKED, new int[0]}, new int[]{Color.WHITE, TINT}));
        }
    }

    private static GradientDrawable segment(int fill, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        // The stroke is 1 dp, cut to whole pixels; at density 2.5 it is 2 px.
        drawable.setStroke((int) density, TINT);
        return drawable;
    }
}
