/*
 * Gene report entry; it declares Serializable again, although BaseDataBean already provides it.
 */
package com.calrorix.sleeping.entity;

import java.io.Serializable;

public class GeneReportDetails extends BaseDataBean implements Serializable {

    public int id;
    public float rate;
    public float multiple;

    public String rule;

}
