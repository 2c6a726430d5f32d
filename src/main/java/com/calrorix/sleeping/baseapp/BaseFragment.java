package com.calrorix.sleeping.baseapp;

import android.os.Environment;
import android.os.Handler;

import com.google.gson.Gson;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.event.Event;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments, bound to their lifecycle for Proa's requests.
 */
public class BaseFragment extends RxFragment {

    /**
     * Where reports are downloaded.
     */
    protected String downLoadFilePath = Environment.getExternalStorageDirectory().getPath() + "/sleepDownLoad";

    private static final String[] BLOOD_TYPES = {"O型", "B型", "A型", "AB型"};

    public void onEvent(Event event) {
    }

    /**
     * Sends what with the text under the key "message".
     */
    public void handlMessage(Handler handler, int what, String message) {
        BaseActivity.sendMessage(handler, what, message);
    }

    /**
     * The chosen relative as a User: both carry the same JSON fields.
     */
    public User decodeShowUser(RelativeUserBean userBean) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(userBean), User.class);
    }

    public String getGender(int gender) {
        return BaseActivity.genderText(gender);
    }

    /**
     * 血型，-1 - 未知，0 - O，1 - B，2 - A，3- AB
     */
    public String getBloodType(int bloodType) {
        return bloodType >= 0 && bloodType < BLOOD_TYPES.length ? BLOOD_TYPES[bloodType] : "未知";
    }

    /**
     * The code of a text that getBloodType gives, -1 for any other.
     */
    public int decodeBloodType(String bloodType) {
        for (int i = 0; i < BLOOD_TYPES.length; i++) {
            if (BLOOD_TYPES[i].equals(bloodType)) {
                return i;
            }
        }
        return -1;
    }
}
