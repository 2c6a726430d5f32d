package com.calrorix.sleeping.entity

/**
 * **描述**：血压报告
 */
data class BloodPressureReport(
    val diastolic: Double?, val systolic: Double?, val pulse: Double?,
    val date: String?, val measuredAt: String?

) : Report
