/*
 * Empty subclass of BaseDataBean that adds no fields or behaviour.
 */
package com.calrorix.sleeping.entity;

public class ExaminationReportItemCategoryBean extends BaseDataBean{
}
