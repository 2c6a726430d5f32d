/*
 * Implements Report with a nullable value and a nullable measuredAt, both stored as Double.
 */
package com.calrorix.sleeping.entity

data class CurrentSugerReport(val value:Double?, val measuredAt:Double?):Report {

}
