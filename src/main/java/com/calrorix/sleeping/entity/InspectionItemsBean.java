/*
 * Inspection category: name, advice and its list of detail rows.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class InspectionItemsBean extends BaseDataBean{

    public String name;

    public String advice;

    public List<InspectionItemsDetails> details;

}
