/*
 * Holds the list of GeneReportDetails entries for a gene report.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class GeneReportBean extends BaseDataBean {

    public List<GeneReportDetails> list;

}
