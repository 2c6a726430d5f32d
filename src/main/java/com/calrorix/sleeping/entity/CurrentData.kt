/*
 * Implements the Data marker and wraps a nullable list of CurrentHealth entries that all share one
 * Report subtype L.
 */
package com.calrorix.sleeping.entity

data class CurrentData<L:Report>(val list:List<CurrentHealth<L>>?):Data {

}
