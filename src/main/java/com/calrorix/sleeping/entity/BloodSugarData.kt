/*
 * Wraps a nullable list of BloodSugerHomeBean entries as a Data result.
 */
package com.calrorix.sleeping.entity

data class BloodSugarData(
    val list: List<BloodSugerHomeBean>?
) : Data
