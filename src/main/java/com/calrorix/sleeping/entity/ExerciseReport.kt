package com.calrorix.sleeping.entity

/**
 * Implements Report with nullable step count, distance and calories as Double, plus measuredAt as
 * a nullable String.
 */
data class ExerciseReport(val stepcount:Double?, val distance:Double?, val calories:Double?, val measuredAt:String?):Report {

}
