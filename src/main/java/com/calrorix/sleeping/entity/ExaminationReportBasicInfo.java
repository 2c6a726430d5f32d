package com.calrorix.sleeping.entity;

/**
 * Level 0 means 偏低, so an unset int reads as low, not normal.
 */
public class ExaminationReportBasicInfo extends BaseDataBean {

    /**
     * level : indicator.level 技术指标报告
     * level : examination.level  体检报告
     * 漏斗，标志着病症的程度   0:偏低  1:正常  2:偏高   3:高  4:异常
     */
    public int level;
    public String field;

}
