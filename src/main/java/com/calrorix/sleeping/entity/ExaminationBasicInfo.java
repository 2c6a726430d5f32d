/*
 * Examination record: id, attachment string and a list of leveled fields.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class ExaminationBasicInfo extends BaseDataBean {

    public int examId;
    public String attachment;
    public List<ExaminationReportBasicInfo> list;

}
