package com.calrorix.sleeping.entity

/**
 * Implements Data with a nullable list of HealthBean entries. U is invariant here, so every entry
 * must use the same Report subtype.
 */
data class HealthData<U:Report>(val list:List<HealthBean<U>>?):Data {

}
