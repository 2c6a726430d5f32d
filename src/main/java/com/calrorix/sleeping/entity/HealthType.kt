package com.calrorix.sleeping.entity

/**
 * Describes one health type by its type, name and status, and carries no reports.
 */
data class HealthType(val type:String,val name:String,val status:Int) {

}
