/*
 * Same five fields as GeneDisaseDescreption, but Serializable through BaseDataBean.
 */
package com.calrorix.sleeping.entity;

public class GeneReportDetailFiledBean extends BaseDataBean {


    public int id;
    public String name;
    public String nameEn;
    public float rate;
    public String desc;

}
