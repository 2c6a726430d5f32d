/*
 * Pairs a health type's type, name and status with one nullable report. Because T is declared out,
 * a CurrentHealth<HeartrateReport> can be used where a CurrentHealth<Report> is expected.
 */
package com.calrorix.sleeping.entity

data class CurrentHealth<out T:Report>(val type:String,val name:String,val status:Int,val report:T?) {

}
