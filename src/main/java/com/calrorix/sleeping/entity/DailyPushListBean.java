/*
 * Holds the list of DailyPushBasicItem entries for daily pushes.
 */
package com.calrorix.sleeping.entity;

import java.util.List;

public class DailyPushListBean extends BaseDataBean {

    public List<DailyPushBasicItem> list;

}
