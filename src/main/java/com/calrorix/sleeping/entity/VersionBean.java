/*
 * Holds the server's newest package as private fields with getters only. Nothing here compares
 * versions or downloads anything, so callers decide how versionCode and url are used.
 */
package com.calrorix.sleeping.entity;

/**
 * /version/android 的返回：服务器上最新的安装包
 */
public class VersionBean extends BaseDataBean {

    private String versionName;
    private int versionCode;
    private String url;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
