/*
 * Declares one no-argument callback, getPushState, for implementers to run.
 */
package com.calrorix.sleeping.module.downloadlistener;

public interface GetPushStateListener {
    void getPushState();
}
