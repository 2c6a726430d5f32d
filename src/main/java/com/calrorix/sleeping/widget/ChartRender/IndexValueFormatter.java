/*
 * Labels chart values with five risk levels taken in turn from a per-instance counter, ignoring
 * the value and the entry.
 */
package com.calrorix.sleeping.widget.ChartRender;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class IndexValueFormatter implements IValueFormatter {

    /**
     * The counter is never reset, so labels continue across redraws: the sixth call gives 极低风险
     * again. After overflow the counter turns negative, count % 5 matches no case, and the label
     * is empty.
     */
    private int count = 0;

    public IndexValueFormatter(){
    }

    // Labels cycle through the five risk levels in call order, not by value
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String s = "";
        switch (count %5){
            case 0:
                s = "极低风险";
                break;
            case 1:
                s = "低风险";
                break;
            case 2:
                s = "中等风险";
                break;
            case 3:
                s = "高风险";
                break;
            case 4:
                s = "极高风险";
                break;
            default:
        }
        count +=1;
        return s;
    }
}
