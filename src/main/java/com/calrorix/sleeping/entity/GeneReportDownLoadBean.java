/*
 * Holds only the attachment string for a gene report download.
 */
package com.calrorix.sleeping.entity;

public class GeneReportDownLoadBean extends BaseDataBean {

    public String attachment;

}
