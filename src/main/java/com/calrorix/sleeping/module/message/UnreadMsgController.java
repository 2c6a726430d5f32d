package com.calrorix.sleeping.module.message;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.utils.PreferencesUtil;

/**
 * 未读消息计数：推送来的消息在用户打开消息列表之前算作未读。计数存放在 preferences 的
 * "unreadNumber" 中，应用重启后仍在。
 */
public class UnreadMsgController {

    private static final String KEY = "unreadNumber";

    private static UnreadMsgController mInstance;

    private UnreadMsgController() {
    }

    public static synchronized UnreadMsgController getInstance() {
        if (mInstance == null) {
            mInstance = new UnreadMsgController();
        }
        return mInstance;
    }

    public int getUnreadNumbers() {
        return PreferencesUtil.getInt(SleepingApp.getApplication(), KEY);
    }

    /**
     * 推送接收到一条消息时调用
     */
    public synchronized void addUnreadNumber() {
        PreferencesUtil.putInt(SleepingApp.getApplication(), KEY, getUnreadNumbers() + 1);
    }

    public void clearUnreadNumber() {
        PreferencesUtil.putInt(SleepingApp.getApplication(), KEY, 0);
    }
}
