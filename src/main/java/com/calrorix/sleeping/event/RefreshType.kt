/*
 * These are the two refresh kinds a RefreshEvent can carry, chart data or chart drawing.
 */
package com.calrorix.sleeping.event

enum class RefreshType {
    CHART_DATA, CHART_DRAW
}
