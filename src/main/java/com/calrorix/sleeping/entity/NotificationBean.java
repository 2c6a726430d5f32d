package com.calrorix.sleeping.entity;

/**
 * A system message, an item of /notice/sys-msg/list. A request to follow the user carries the
 * relation that accepting or refusing it names; other messages carry none.
 */
public class NotificationBean extends BaseDataBean {

    //消息内容
    private String content;

    //关注申请的关系id, empty for other messages
    private String relationId;

    //发送时间, epoch seconds
    private long createdAt;

    public String getContent() {
        return content;
    }

    public String getRelationId() {
        return relationId;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
