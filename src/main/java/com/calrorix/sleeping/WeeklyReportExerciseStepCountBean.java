package com.calrorix.sleeping;

import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.WeeklyReportBloodPressurSystolicGradBean;

/**
 * Weekly step count summary (stepcount of WeeklyReportExerciseBean).
 */
public class WeeklyReportExerciseStepCountBean extends BaseDataBean {

    //达标天数
    public int reachDays;

    //一周总步数, 单日最高, 单日最低
    public int sum, max, min;

    public WeeklyReportBloodPressurSystolicGradBean grade;
}
