/*
 * One examination report in a list: id, int creation time and user.
 */
package com.calrorix.sleeping.entity;

public class ExaminationReportItemBean extends BaseDataBean{

    //id	报告id
    public int id;

    //创建时间
    public int createdAt;

    //user是用户的数据
    public ReportExaminationUserBean user;

}
