/*
 * Holds only the list of inspection categories for an examination report.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class ExaminationReportItemCategories extends BaseDataBean {

    public List<InspectionItemsBean> categories;

}
