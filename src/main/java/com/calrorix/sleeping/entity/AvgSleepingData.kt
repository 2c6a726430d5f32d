/*
 * Average sleep duration, deep and recovery values, used as a Data result.
 */
package com.calrorix.sleeping.entity

data class AvgSleepingData(
    val duration: Long,
    val deep: Double,
    val recovery: Double
) : Data
