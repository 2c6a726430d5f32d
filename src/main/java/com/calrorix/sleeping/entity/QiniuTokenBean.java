package com.calrorix.sleeping.entity;

/**
 * The reply of /utils/upload-token: the token that lets the app put one file into the bucket asked for.
 */
public class QiniuTokenBean extends BaseDataBean {

    private String token;

    public String getToken() {
        return token;
    }
}
