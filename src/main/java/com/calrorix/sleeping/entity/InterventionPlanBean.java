package com.calrorix.sleeping.entity;

/**
 * An intervention plan; passed to the add screen as the Serializable extra "plan".
 */
public class InterventionPlanBean extends BaseDataBean {

    private int id;

    //计划内容
    private String title;

    //1 - 单次提醒, 2 - 每天提醒
    private int type;

    //提醒时间, seconds
    private long noticeTime;

    //制定人昵称
    private String nickname;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public String getNickname() {
        return nickname;
    }
}
