/*
 * An event carrying a RefreshType, a HealthPager data type, a type string, a date and a position.
 */
package com.calrorix.sleeping.event

import com.calrorix.sleeping.module.calrorix.health.HealthPager

data class RefreshEvent(
        val refreshType: RefreshType,
        val dataType: HealthPager.DataType,
        val type: String,
        val date: String,
        val position: Int
) : Event
