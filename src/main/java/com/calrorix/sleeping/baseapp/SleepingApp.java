package com.calrorix.sleeping.baseapp;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.utils.PreferencesUtil;

import java.util.List;

/**
 * The application. Holds the logged-in user, the user whose readings are shown and the focus
 * list; the session and the user are kept in preferences ("sess", "user") and survive a restart.
 */
public class SleepingApp extends Application {

    /**
     * Retrofit's timeout, in seconds.
     */
    private static final long TIMEOUT = 15;

    private static SleepingApp sApplication;
    private static User sUser;
    private static User sCurrentShowUser;
    private static List<User> sFocusUsers;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // HomePageApi's paths are relative, so the base URL ends in "/".
        ProaInit.INSTANCE.proaInit(NetworkApi.HOST + "/", TIMEOUT, this);
    }

    public static SleepingApp getApplication() {
        return sApplication;
    }

    /**
     * The session saved by the login, or "" when there is none.
     */
    public static String getSess() {
        String sess = PreferencesUtil.getString(sApplication, "sess");
        return sess == null ? "" : sess;
    }

    public static void clearSess() {
        PreferencesUtil.putString(sApplication, "sess", null);
    }

    /**
     * The logged-in user, restored from the preference "user" after a restart; null when logged out.
     */
    public static User getLoggedInUser() {
        if (sUser == null) {
            String json = PreferencesUtil.getString(sApplication, "user");
            if (!TextUtils.isEmpty(json)) {
                sUser = new Gson().fromJson(json, User.class);
            }
        }
        return sUser;
    }

    /**
     * When another user logs in (or out), the shown user goes back to the logged-in one.
     */
    public static void setUser(User user) {
        if (user == null || sUser == null || user.getId() != sUser.getId()) {
            sCurrentShowUser = null;
        }
        sUser = user;
    }

    /**
     * The user whose readings are shown: the logged-in user until another one is chosen.
     */
    public static User getCurrentShowUser() {
        return sCurrentShowUser != null ? sCurrentShowUser : getLoggedInUser();
    }

    public static void setCurrentShowUser(User user) {
        sCurrentShowUser = user;
    }

    public static List<User> getFocusUsers() {
        return sFocusUsers;
    }

    public static void setFocusUsers(List<User> users) {
        sFocusUsers = users;
    }
}
