/*
 * Labels chart axis values as truncated whole numbers followed by 米, so 12.9 shows as 12米.
 */
package com.calrorix.sleeping.module.calrorix.health

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class ExerciseAxisFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?) = "${value.toInt()}米"

    override fun getDecimalDigits() = 0
}
