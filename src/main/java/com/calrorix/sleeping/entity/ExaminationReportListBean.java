/*
 * Paged examination report list, with start, total and more kept as ints.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class ExaminationReportListBean extends BaseDataBean{

    //报告列表
    public List<ExaminationReportItemBean> list;

    public int start;
    public int total;
    public int more;
}
