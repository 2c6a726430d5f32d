package com.calrorix.sleeping.entity;

import com.calrorix.sleeping.WeeklyReportExerciseStepCountBean;

import java.util.List;

/**
 * stepcount's type is imported from com.calrorix.sleeping, outside this package.
 */
public class WeeklyReportExerciseBean extends BaseDataBean{

    public float calories;
    public int distance;

    public WeeklyReportExerciseStepCountBean stepcount;

    public List<WeeklyReportExerciseChartData> chart;
}
