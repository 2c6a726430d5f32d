package com.calrorix.sleeping.entity

/**
 * Matches CurrentHealth, but holds a nullable list of reports. Because T is declared out, a
 * HealthBean<ExerciseReport> can be used as a HealthBean<Report>.
 */
data class HealthBean<out T:Report>(val type:String,val name:String,val status:Int,val reports:List<T>?) {

}
