package com.calrorix.sleeping.entity

/**
 * Every field is nullable, so a report with missing values can still be built. Deep sleep appears
 * twice: deep as Double, deepSleepTime as String.
 */
data class SleepingReport(
        val starttime: String?,// 入睡时间
        val endtime: String?,// 醒来时间
        val duration: Double?,// 睡眠时长
        val deep: Double?,// 深睡时长
        val recovery: Double?,// 睡眠质量
        val minhr: String?,// 最小心率
        val maxhr: String?,// 最大心率
        val avehr: String?,// 平均心率
        val sleepdata: String?,// 睡眠原始数据
        val measuredAt: String?,// 检测时间
        val lightSleepTime: String?,// 浅睡时长
        val deepSleepTime: String?,// 深睡时长
        val activeTime: String?,
        val activeCount: String?
) : Report
