package com.calrorix.sleeping.entity

/**
 * Implements Data and wraps a nullable list of HealthType entries.
 */
data class HealthTypeData(val list:List<HealthType>?):Data {

}
