/*
 * Paged list of weekly entries; total, more and start are kept as strings here.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class WeeklyBean extends BaseDataBean{

    public List<WeeklyLittleEarlyReport> list;
    public String total;
    public String more;
    public String start;
}
