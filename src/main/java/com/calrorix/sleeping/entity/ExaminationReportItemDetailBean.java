/*
 * Examination report detail: the user plus the list of inspection categories.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class ExaminationReportItemDetailBean extends BaseDataBean{

    public ReportExaminationUserBean user;
    public List<InspectionItemsBean> categories;

}
