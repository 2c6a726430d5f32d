/*
 * Runs the home screen, which shows body data, a heart-rate chart with its average, and the
 * current street address. It routes the header icons and the chart area to the sliding menu, a
 * popup or the health screen. onCreate registers with EventBus, sets up push and the sliding menu,
 * checks for updates and fetches the user record. Each onResume starts location updates and
 * refreshes the two data views and the focus list, and a focus-change event swaps the shown user
 * and refreshes the same two views. Every tap needs a non-empty session; otherwise it opens login.
 */
package com.calrorix.sleeping.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.event.EventMsg;
import com.calrorix.sleeping.module.baidu.BaiduLocationManager;
import com.calrorix.sleeping.module.baidu.ILocationResonpseListener;
import com.calrorix.sleeping.module.homestatus.SlidingMenuController;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.module.update.UpdateManager;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.DimenUtil;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.sleeping.view.GridUnitView;
import com.calrorix.sleeping.view.HomeHeartRateChart;
import com.calrorix.sleeping.view.HomeRightPopwindow;
import com.igexin.sdk.PushManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.icon_left)
    ImageView mSlidingMenuIcon;


    @BindView(R.id.body_data)
    GridUnitView mBodyDataView;

    @BindView(R.id.location_text)
    TextView mLocaitonText;
    @BindView(R.id.tv_average)
    TextView mTvAverage;
    @BindView(R.id.heart_rate_chart)
    HomeHeartRateChart mHomeHeartRateChart;
    /**
     * Registered only between onResume and onPause; an empty address leaves the previous text in
     * place.
     */
    private ILocationResonpseListener mLocationListener = new ILocationResonpseListener() {
        @Override
        public void onResponse(BDLocation bdLocation) {
            String address = bdLocation.getAddrStr();
            if (!TextUtils.isEmpty(address)) {
                mLocaitonText.setText(address);
            }
        }

        @Override
        public void onFailed() {

        }
    };
    private SlidingMenuController mSlidingMenuController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so events stop arriving once the activity is gone.
        EventBus.getDefault().register(this);
        setNavigationBarEnable(false);
        initGetui();
        initSlidingMenu();
        UpdateManager.checkVersion(this);
        getUserDetailInfo();
        // The chart passes its computed average back here so the label can update.
        mHomeHeartRateChart.setHeartRateListener(new HomeHeartRateChart.HeartRateDataListener() {
            @Override
            public void onHeartRateUpdate(int averageHeartRate) {
                updateAverageHeartRate(averageHeartRate);
            }
        });
    }

    /**
     * An average of 0 hides the label instead of showing 0; for example, 72 shows "72".
     */
    void updateAverageHeartRate(int averageHeartRate) {
        if (averageHeartRate == 0) {
            mTvAverage.setVisibility(View.GONE);
        } else {
            mTvAverage.setVisibility(View.VISIBLE);
            mTvAverage.setText(String.valueOf(averageHeartRate));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaiduLocationManager.getInstance().addLocationResponseListener(mLocationListener);
        // start is called on every resume; the listener is added first so the first fix reaches
        // it.
        BaiduLocationManager.getInstance().start();
        // Refreshing on every resume keeps the data current after returning from other screens.
        mBodyDataView.getServerData();
        mHomeHeartRateChart.getServerData();
        getFocusList();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener here stops address updates from reaching a paused screen; the
        // location manager itself is not stopped here.
        BaiduLocationManager.getInstance().removeLoacationResponseListenr(mLocationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initSlidingMenu() {
        mSlidingMenuController = new SlidingMenuController();
        mSlidingMenuController.attach(this);
    }

    private void initGetui() {
        PushManager.getInstance().initialize(this.getApplicationContext());
        // The push alias is the logged-in user's id as a string, and it is bound only when a user
        // exists.
        if (SleepingApp.getLoggedInUser() != null) {
            PushManager.getInstance().bindAlias(SleepingApp.getApplication(), "" + SleepingApp
                    .getLoggedInUser().getId());
        }
    }

    @Override
    @OnClick({R.id.icon_left, R.id.icon_right})
    public void onClick(View v) {
        // Without a session, each header tap opens login instead of its action.
        if (TextUtils.isEmpty(SleepingApp.getSess())) {
            BootUtil.bootLoginActivity(this);
        } else {
            switch (v.getId()) {
                case R.id.icon_left:
                    mSlidingMenuController.toggle();
                    break;

                case R.id.icon_right:
                    showPopWindow(v);
                    break;

                default:
                    break;
            }
        }
    }

    private void showPopWindow(View v) {
        // A new popup is created on every tap and shown 140dp to the left of and 15dp above the
        // icon's drop-down position.
        PopupWindow mPopupWindow = new HomeRightPopwindow(this);
        mPopupWindow.showAsDropDown(v, -DimenUtil.dip2px(140), -DimenUtil.dip2px(15));
    }


    @OnClick(R.id.homeChartArea)
    void toHealth() {
        if (TextUtils.isEmpty(SleepingApp.getSess())) {
            BootUtil.bootLoginActivity(this);
        } else {
            Intent intent = new Intent(this, HealthActivity.class);
            // Passes the currently shown user, which a focus event may have switched to a followed
            // user, so it is not necessarily the logged-in user.
            intent.putExtra("userId", String.valueOf(SleepingApp.getCurrentShowUser().getId()));
            startActivity(intent);
        }
    }

    /**
     * Fetches the logged-in user's record. It opens real-name identification when the verify
     * status is 4, or when a device id is set and the status is not 3. It then stores the user in
     * SleepingApp and as JSON under "user" in preferences. Example: status 2 with a device id
     * opens identification, while status 3 with a device id does not.
     */
    private void getUserDetailInfo() {

        NetworkApi.getUserDetailInfo(new ResponseDataCallBack<User>(User.class) {
            @Override
            public void onResponse(ResponseDataBean<User> response) {
                if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    User user = response.getData();
                    if (user != null) {
                        if (user.getVerifyStatus() == 4 || (!TextUtils.isEmpty(user.getDeviceId())
                                && user.getVerifyStatus() != 3)) {

                            BootUtil.bootRealNameIdentifyActivity(HomeActivity.this);
                        }
                        SleepingApp.setUser(user);
                        PreferencesUtil.putString(HomeActivity.this, "user", new Gson().toJson
                                (user));
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    private void getFocusList() {

        // On success, stores the followed-user list in SleepingApp; a failure keeps the old list.
        NetworkApi.getFocusList("4", new ResponseListCallBack<User>(User.class) {
            @Override
            public void onResponse(ResponseListBean<User> response) {
                if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    List<User> userList = response.getData();
                    SleepingApp.setFocusUsers(userList);
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }


    /**
     * Handles only focus-change events; the message must be a User, or the cast throws.
     */
    @Subscribe
    public void onEventMainThread(EventMsg<Object> eventMsg){
        if(eventMsg.getType()==EventMsg.EVENT_FOCUS_DATA_CHANGE){
            User user = (User) eventMsg.getMessage();
            SleepingApp.setCurrentShowUser(user);
            mBodyDataView.getServerData();
            mHomeHeartRateChart.getServerData();

        }
    }
}
