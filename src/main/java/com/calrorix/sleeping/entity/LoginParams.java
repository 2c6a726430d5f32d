package com.calrorix.sleeping.entity;

/**
 * Data of /auth/login: the session and the user it belongs to.
 */
public class LoginParams extends BaseDataBean {

    private String sess;
    private User user;

    public String getSess() {
        return sess;
    }

    public User getUser() {
        return user;
    }
}
