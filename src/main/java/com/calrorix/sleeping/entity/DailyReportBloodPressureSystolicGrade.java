package com.calrorix.sleeping.entity;

/**
 * Grade codes aren't a severity order: 4 means 严重异常, 5 only 异常.
 */
public class DailyReportBloodPressureSystolicGrade extends BaseDataBean {

//		收缩压、舒张压、心率、活跃度、深睡度、恢复度、夜间睡眠质量
//		grade : 等级  1：正常  2：不足  3：过多   4：严重异常  5：异常
    public int grade;

    public String advice;

}
