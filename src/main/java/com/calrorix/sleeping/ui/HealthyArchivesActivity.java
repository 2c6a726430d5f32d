/*
 * Shows a user's health archive as six fragment pages in a ViewPager with a title strip, and lets
 * the viewer switch between the logged-in user and related users through a drop-down list.
 * onCreate builds the pages and registers them as listeners, then starts two network requests. One
 * request fills mUsers for the switcher. The other reads the notice switches, stores daily and
 * weekly push flags in preferences, and then tells the two push-aware pages to reread them.
 * Picking a user in the popup forwards that user to every page registered through addListeners.
 */
package com.calrorix.sleeping.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.entity.UserDetailInfoBean;
import com.calrorix.sleeping.module.downloadlistener.ChangeUserListener;
import com.calrorix.sleeping.module.downloadlistener.GetPushStateListener;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.healthymanagement.DailyReportFragment;
import com.calrorix.sleeping.ui.healthymanagement.ElectronicMedicalRecordFragment;
import com.calrorix.sleeping.ui.healthymanagement.GeneDetectionReportFragment;
import com.calrorix.sleeping.ui.healthymanagement.MedicalExaminationReportFragment;
import com.calrorix.sleeping.ui.healthymanagement.UserBasicInfoFragment;
import com.calrorix.sleeping.ui.healthymanagement.WeeklyHealthFragment;
import com.calrorix.sleeping.ui.healthymanagement.adapter.HealthyArchivesAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.RelativeUserListAdapter;
import com.calrorix.sleeping.utils.DimenUtil;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.view.CommonMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *         健康档案
 */

public class HealthyArchivesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.pagertitle)
    PagerTitleStrip mPagerTitleStrip;

    /**
     * Pages in display order; entry i is shown under mTitleList entry i, so the two lists must
     * keep the same length and order.
     */
    private List<BaseFragment> allPagers;


    /**
     * Detail record from the last successful getUserBasicInfo response; null until that response
     * arrives.
     */
    public UserDetailInfoBean basicUser;

    @BindView(R.id.menu_area)
    CommonMenuView mMenuView;
    @BindView(R.id.cotent_pager)
    ViewPager mContentPager;
    private List<String> mTitleList;
    /**
     * Related users from the server, null until getRelativeUserList succeeds; while null, the
     * popup lists only the logged-in user.
     */
    List<RelativeUserBean> mUsers;
    /**
     * Each page added here receives onUserChanged when a popup row is tapped.
     */
    private List<ChangeUserListener> mChangeUeserListeners;
    /**
     * Created on the first right-button tap and reused after that; later taps only replace its
     * list data.
     */
    private PopupWindow mPopupWindow;
    private List<RadioButton> titleList = new ArrayList<RadioButton>();
    /**
     * Holds the daily and weekly pages, which are notified after the push flags are saved.
     */
    private List<GetPushStateListener> mPushListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthy_archives_activity);
        ButterKnife.bind(this);
        // initView runs before the requests so that the listener lists exist by the time a
        // response callback iterates them.
        initView();


        getRelativeUserList();
        // Sends the logged-in user's numeric id as a string; getLoggedInUser is dereferenced
        // directly, so a logged-in user is required here.
        getUserBasicInfo(String.valueOf(SleepingApp.getLoggedInUser().getId()));
    }

    private void initView() {
        mMenuView.setmParentAc(this);
        mNavigationBar.setTitle(R.string.health_file);
        mNavigationBar.setRightIcon(R.drawable.home_top_right);
        mNavigationBar.setRightButtonOnClickListener(this);
        allPagers = new ArrayList<>();

        DailyReportFragment dailyReportFragment = new DailyReportFragment();
        WeeklyHealthFragment weeklyHealthFragment = new WeeklyHealthFragment();
        GeneDetectionReportFragment geneDetectionReportFragment = new GeneDetectionReportFragment();
        MedicalExaminationReportFragment medicalExaminationReportFragment = new MedicalExaminationReportFragment();
        UserBasicInfoFragment userBasicInfoFragment = new UserBasicInfoFragment();
        ElectronicMedicalRecordFragment electronicMedicalRecordFragment = new ElectronicMedicalRecordFragment();

        allPagers.add(dailyReportFragment);
        allPagers.add(weeklyHealthFragment);
        allPagers.add(geneDetectionReportFragment);
        allPagers.add(medicalExaminationReportFragment);
        allPagers.add(userBasicInfoFragment);
        allPagers.add(electronicMedicalRecordFragment);

        // Only these two pages hear about push-state changes.
        addPushStateListener(dailyReportFragment);
        addPushStateListener(weeklyHealthFragment);

        // All six pages hear when the selected user changes.
        addListeners(dailyReportFragment);
        addListeners(weeklyHealthFragment);
        addListeners(geneDetectionReportFragment);
        addListeners(medicalExaminationReportFragment);
        addListeners(userBasicInfoFragment);
        addListeners(electronicMedicalRecordFragment);


        mTitleList = new ArrayList<>();
        mTitleList.add(getResources().getString(R.string.daily_push));
        mTitleList.add(getResources().getString(R.string.weekly_health));
        mTitleList.add(getResources().getString(R.string.gene_detection));
        mTitleList.add(getResources().getString(R.string.medical_examination_report));
        mTitleList.add(getResources().getString(R.string.persong_info));
        mTitleList.add(getResources().getString(R.string.electronic_record));
        mPagerTitleStrip.setTextColor(getResources().getColor(R.color.white));
        mPagerTitleStrip.setTextSpacing(DimenUtil.px2dip(100));
        mPagerTitleStrip.setSelected(true);


        HealthyArchivesAdapter archivesAdapter = new HealthyArchivesAdapter(getSupportFragmentManager(),
                allPagers, mTitleList);

        // A limit equal to the page count (6) keeps every page alive while swiping, so no page
        // view is torn down when it scrolls out of sight.
        mContentPager.setOffscreenPageLimit(allPagers.size());
        mContentPager.setAdapter(archivesAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_button_layout:
                // Shows the switcher under the right icon; mUsers is still null if the
                // related-user request has not returned yet.
                showPopWindow(mNavigationBar.getRightIcon(), mUsers);
                break;
        }
    }

    /**
     * Fetches the user's detail record and maps its noticeSwitch list onto two preference flags,
     * daliyPush and weeklyPush. A one-element list sets exactly one flag to 0: value 1 gives
     * daliyPush 0 and weeklyPush 1, value 2 gives daliyPush 1 and weeklyPush 0, and any other
     * single value writes nothing. Two elements set both flags to 0, and an empty or longer list
     * sets both to 1. A null record or a null list skips both the writes and the listener calls.
     */
    private void getUserBasicInfo(final String userId) {
        NetworkApi.getUserDetailInfo(userId, new ResponseDataCallBack<UserDetailInfoBean>(UserDetailInfoBean.class) {
            @Override
            public void onResponse(ResponseDataBean<UserDetailInfoBean> response) {
                basicUser = response.getData();
                if (basicUser != null && basicUser.noticeSwitch != null) {
                    if (basicUser.noticeSwitch.size() == 1) {
                        if (basicUser.noticeSwitch.get(0) == 1) {
                            PreferencesUtil.putInt(HealthyArchivesActivity.this, "daliyPush", 0);
                            PreferencesUtil.putInt(HealthyArchivesActivity.this, "weeklyPush", 1);

                        }
                        if (basicUser.noticeSwitch.get(0) == 2) {
                            PreferencesUtil.putInt(HealthyArchivesActivity.this, "daliyPush", 1);
                            PreferencesUtil.putInt(HealthyArchivesActivity.this, "weeklyPush", 0);

                        }
                    } else if (basicUser.noticeSwitch.size() == 2) {
                        PreferencesUtil.putInt(HealthyArchivesActivity.this, "daliyPush", 0);
                        PreferencesUtil.putInt(HealthyArchivesActivity.this, "weeklyPush", 0);

                    } else {
                        PreferencesUtil.putInt(HealthyArchivesActivity.this, "daliyPush", 1);
                        PreferencesUtil.putInt(HealthyArchivesActivity.this, "weeklyPush", 1);

                    }



                    // Runs after the flags are written, so each push page reads the new values.
                    for (GetPushStateListener pushState : mPushListener) {
                        if (pushState != null) pushState.getPushState();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failure only shows the error message as a toast; basicUser keeps its previous
                // value.
                ToastUtil.simpleToast(error.getMessage());
            }
        });
    }

    /**
     * Loads related users into mUsers. A non-success errcode shows the server message, and a null
     * response or a network error leaves mUsers unchanged.
     */
    private void getRelativeUserList() {
        NetworkApi.getRelativeUserList(new ResponseListCallBack<RelativeUserBean>(RelativeUserBean.class) {
            @Override
            public void onResponse(ResponseListBean<RelativeUserBean> response) {
                if (response != null) {
                    if (response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                        mUsers = response.getData();
                    } else {
                        ToastUtil.simpleToast(response.getErrmsg());
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * Builds the switcher rows with the logged-in user first, followed by each related user whose
     * device id is neither empty nor the literal text null. Example: users with device ids "A1",
     * "" and "null" give two rows, the logged-in user and the "A1" user. The first call creates
     * the popup and its adapter; later calls hand the new rows to the existing adapter.
     */
    private void showPopWindow(View v, List<RelativeUserBean> users) {
        List<RelativeUserBean> results = new ArrayList<>();
        // The logged-in user's row uses a fixed label instead of a name, with the id and phone
        // taken from the session user.
        results.add(new RelativeUserBean(SleepingApp.getLoggedInUser().getId(), "\u6211",
                SleepingApp.getLoggedInUser().getCellphone()));
        if (users != null) {
            for (RelativeUserBean bean : users) {

                /**
                 *  关联人必须绑定设备才能展示在设备列表中
                 */
                if (!TextUtils.isEmpty(bean.getDeviceId()) && !"null".equals(bean.getDeviceId()))
                    results.add(bean);
            }
        }
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout
                    .layout_healthymanagement_popwindow, null);

            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A focusable popup with a non-null background is dismissed by an outside touch or the
            // back key.
            mPopupWindow.setFocusable(true);
            ListView userlv = (ListView) contentView.findViewById(R.id.relative_user_lv);
            // The adapter is built with the first row list only; the click handler reads
            // adapter.getData() at tap time, so rows passed later through setData are used.
            final RelativeUserListAdapter adapter = new RelativeUserListAdapter(this, R.layout
                    .layout_relativeuser_select_item, results);
            userlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mPopupWindow.dismiss();
                    for (ChangeUserListener l : mChangeUeserListeners) {
                        // The bound check skips a position past the current data, for example
                        // position 3 when there are only 3 rows.
                        if (l != null && position <= adapter.getData().size() - 1) {
                            l.onUserChanged(adapter.getData().get(position));
                        }
                    }
                }
            });
            userlv.setAdapter(adapter);
        } else {
            View contentView = mPopupWindow.getContentView();
            ListView userlv = (ListView) contentView.findViewById(R.id.relative_user_lv);
            Adapter adapter = userlv.getAdapter();
            ((RelativeUserListAdapter) adapter).setData(results);
        }
        // Skips showing again when the popup is already visible.
        if (!mPopupWindow.isShowing()) {

            mPopupWindow.showAsDropDown(v);
        }
    }

    /**
     * Creates the list on first use; duplicates are not filtered, so a page added twice is
     * notified twice.
     */
    private void addListeners(ChangeUserListener listener) {
        if (mChangeUeserListeners == null) {
            mChangeUeserListeners = new ArrayList<>();
        }
        mChangeUeserListeners.add(listener);
    }

    /**
     * Creates the list on first use; each added listener is called once per successful detail
     * response that has a notice list.
     */
    private void addPushStateListener(GetPushStateListener listener) {
        if (mPushListener == null) {
            mPushListener = new ArrayList<>();
        }
        mPushListener.add(listener);
    }
}
