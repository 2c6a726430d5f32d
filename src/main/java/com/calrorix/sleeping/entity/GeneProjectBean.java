/*
 * Gene project summary: multiple as a float, a name, and percent as an int.
 */
package com.calrorix.sleeping.entity;

public class GeneProjectBean extends BaseDataBean {

    public float projectMultiple;
    public String projectName;
    public int projectPercent;

}
