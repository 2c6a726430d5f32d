/*
 * Holds one health type's type, name and status, with a nullable list of BloodSugarReport entries.
 */
package com.calrorix.sleeping.entity

data class BloodSugerHomeBean (val type:String,val name:String,val status:Int,val reports:List<BloodSugarReport>?) {

}
