package com.calrorix.sleeping.entity

/**
 * Implements Report with a nullable heart rate as Double and measuredAt as a nullable String.
 */
data class HeartrateReport(val heartrate:Double? , val measuredAt:String?):Report {

}
