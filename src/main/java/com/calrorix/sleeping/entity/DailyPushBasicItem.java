/*
 * One entry of a daily push list: creation timestamp and user id, both ints.
 */
package com.calrorix.sleeping.entity;

public class DailyPushBasicItem extends BaseDataBean {

    //创建时间 时间戳
    public int createdAt;

    //用户id
    public int userId;

}
