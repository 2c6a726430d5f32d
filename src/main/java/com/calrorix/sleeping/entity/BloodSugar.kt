/*
 * One blood sugar value and its measurement time, both of which may be null.
 */
package com.calrorix.sleeping.entity

data class BloodSugar(
    val value: Double?,
    val measuredAt: String?
)
