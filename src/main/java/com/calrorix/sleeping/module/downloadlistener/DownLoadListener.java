/*
 * Callbacks for a download's start, failure, success and progress, given as current out of max.
 */
package com.calrorix.sleeping.module.downloadlistener;

public interface DownLoadListener {
    void start();

    void fail();

    void success();

    void getProgress(int current, int max);
}
