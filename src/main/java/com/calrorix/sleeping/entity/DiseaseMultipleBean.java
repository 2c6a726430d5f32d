/*
 * Gene disease entry: id, rate and multiple, plus a field detail and a user.
 */
package com.calrorix.sleeping.entity;

public class DiseaseMultipleBean extends BaseDataBean {

    public int id;
    public float rate;
    public float multiple;


    public GeneReportDetailFiledBean field;
    public ReportUserBean user;

}
