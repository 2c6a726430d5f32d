/*
 * Nullable unknown, before, after and two_hour values with a measurement time, used as a Report.
 */
package com.calrorix.sleeping.entity

data class BloodSugarReport(
    val unknown: Double?,
    val before: Double?,
    val after: Double?,
    val two_hour: Double?,
    val measuredAt: String?

) : Report
