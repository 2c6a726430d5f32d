/*
 * Shows the logged-in user's weekly health reports in a pull-to-refresh XListView and lets the
 * user switch the weekly push on or off. getReportLsit fetches one start/end window of reports and
 * merges it into mLittelEarlyReport. Its callbacks send messages to handler, which stops the
 * list's spinners in onLoad and binds the list to WeeklyAdapter in refreshUI. onRefresh and
 * onLoadMore move the window forward while total is larger than end, and onUserChanged resets the
 * list and window for another user. The switch state is read from the "weeklyPush" preference and
 * written back after a successful open or close call.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.DailyPushSwitchBean;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.entity.WeeklyBean;
import com.calrorix.sleeping.entity.WeeklyLittleEarlyReport;
import com.calrorix.sleeping.module.downloadlistener.ChangeUserListener;
import com.calrorix.sleeping.module.downloadlistener.GetPushStateListener;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.healthymanagement.adapter.WeeklyAdapter;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 健康周报 支持上拉下拉刷新 历史记录

public class WeeklyHealthFragment extends BaseFragment implements View.OnClickListener, ChangeUserListener, XListView.IXListViewListener, GetPushStateListener {


    private XListView mWeeklyList;

    private ImageView mWeeklySwitch;

    /**
     * Push state as last confirmed. It decides whether a click sends close or open, and it changes
     * only after the server answers success.
     */
    private boolean mWeeklyIsOpen;

    private boolean isHiden;

    private WeeklyAdapter mWeeklyAdapter;

    private WeeklyBean mWeeklyBean;

    /**
     * Reports shown so far. refreshUI passes this list to WeeklyAdapter by reference, so the list
     * shows entries added here after the next notify.
     */
    private List<WeeklyLittleEarlyReport> mLittelEarlyReport = new ArrayList<>();

    /**
     * Request window sent as start and end. The first load asks for 0 to 100. Each later load
     * moves start to the old end and raises end by 20, capped at total.
     */
    private int start = 0;
    private int end = 100;

    /**
     * Count from the last accepted response, 0 until one arrives. While it is 0, total > end is
     * false, so onRefresh and onLoadMore only stop the spinners.
     */
    private int total = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_report, null);
        // 初始化视图
        initView(view);
        // 此处为item模块点击事件
        setItemMonitor();

        // 已绑定设备时加载周报列表并显示开关状态
        if ((SleepingApp.getLoggedInUser().getDeviceId() != null) && (!TextUtils.isEmpty(SleepingApp.getLoggedInUser().getDeviceId()))) {

            // The list and switch are loaded only when the logged-in user has a non-empty device
            // id. Otherwise the list has no adapter until onUserChanged fetches reports.
            getReportLsit(String.valueOf(SleepingApp.getLoggedInUser().getId()));
            showPushSwitchStatus();
        }
        return view;
    }

    private void initView(View view) {
        mWeeklySwitch = (ImageView) view.findViewById(R.id.weekly_push_switch);
        mWeeklySwitch.setOnClickListener(this);
        mWeeklyList = (XListView) view.findViewById(R.id.weekly_report_list);
        mWeeklyList.setXListViewListener(this);
    }


    // 获取健康周报开关状态
    private void showPushSwitchStatus() {
        // Only a stored value of 1 counts as on. Any other value shows the off drawable and leaves
        // mWeeklyIsOpen false.
        int switchStatus = PreferencesUtil.getInt(mWeeklySwitch.getContext(), "weeklyPush");

        if (switchStatus == 1) {
            mWeeklyIsOpen = true;
            mWeeklySwitch.setBackgroundResource(R.drawable.daily_push_on);
        } else {
            mWeeklyIsOpen = false;
            mWeeklySwitch.setBackgroundResource(R.drawable.daily_push_off);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiden = hidden;

    }

    /*
     * 此类中只有一处有item点击监听
     * 1、健康周报的item
     */
    private void setItemMonitor() {

        // 周报的item监听
        mWeeklyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position is shifted down by one to index the reports. With 3 reports,
                // positions 1 to 3 open entries 0 to 2, and position 4 fails the check and is
                // ignored.
                if ((position - 1) <= (mLittelEarlyReport.size() - 1)) {
                    BootUtil.bootOrderWeeklyHealthDetaiActivity(getActivity().getBaseContext(), mLittelEarlyReport.get(position - 1).createdAt);
                }
            }
        });
    } // item监听结束


    private void getReportLsit(final String userId) {
        // The request is issued from a new thread. All UI work from its callbacks goes through
        // handler messages 1 and 2, not through direct view calls.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkApi.getWeeklyReportList(userId, String.valueOf(start), String.valueOf(end), new ResponseListCallBack(WeeklyLittleEarlyReport.class) {
                    @Override
                    public void onResponse(ResponseListBean response) {
                        // Only an errmsg exactly equal to "success" is read as data. Any other
                        // text is shown through message 2.
                        if (TextUtils.equals(response.getErrmsg(), "success")) {
                            // A non-null page with a non-zero total is taken, and total is
                            // refreshed from it.
                            if ((response.getData() != null && response.getTotal() != 0)) {
                                total = response.getTotal();

                                List<WeeklyLittleEarlyReport> mWeeklyLittleEarlyReport = new ArrayList<>();
                                mWeeklyLittleEarlyReport = response.getData();

                                // When nothing is held yet, the page list object itself becomes
                                // the held list. Otherwise each entry is appended, so later
                                // windows extend earlier ones and an empty page keeps them.
                                if (mLittelEarlyReport.size() == 0) {
                                    mLittelEarlyReport = mWeeklyLittleEarlyReport;
                                } else {
                                    for (int i = 0; i < mWeeklyLittleEarlyReport.size(); i++) {
                                        mLittelEarlyReport.add(mWeeklyLittleEarlyReport.get(i));
                                    }
                                }
                            }
                        } else {
                            handlMessage(handler, 2, response.getErrmsg());
                        }
                        // Message 1 is sent after both branches. On a non-success reply the
                        // handler gets 2 and then 1, so the toast shows and the list is still
                        // rebound.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network error sends only message 2, which stops both spinners and
                        // toasts the error text. The list is not rebound.
                        handlMessage(handler, 2, error.getMessage());
                    }
                });
            }
        });
        thread.start();
    }

    private void refreshUI() {
        // The adapter is built on the first data. Later calls pass the list again, because
        // mLittelEarlyReport may now be the response's own list object.
        if (mWeeklyAdapter == null) {
            mWeeklyAdapter = new WeeklyAdapter(mWeeklyList.getContext(), mLittelEarlyReport);
            mWeeklyList.setAdapter(mWeeklyAdapter);
        } else {
            mWeeklyAdapter.setData(mLittelEarlyReport);
            mWeeklyAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weekly_push_switch:
                // 判断用户是否绑定设备
                if (TextUtils.isEmpty(SleepingApp.getLoggedInUser().getDeviceId())) {
                    // Without a bound device nothing is sent to the server. Message 2 shows the
                    // not-bound text.
                    handlMessage(handler, 2, getResources().getString(R.string.not_bind_device));

                } else {
                    clickPushSwith();
                }
                break;
        }
    }

    /**
     * Sends close when the push is open and open otherwise. mWeeklyIsOpen flips only on success,
     * and message 3 then updates the drawable, toast and preference. A failed call leaves both the
     * UI and the stored value as they were.
     */
    private void clickPushSwith() {
        // 是true就关闭
        if (mWeeklyIsOpen) {
            NetworkApi.closeWeeklyPush(new ResponseDataCallBack(DailyPushSwitchBean.class) {
                @Override
                public void onResponse(ResponseDataBean response) {
                    if (TextUtils.equals(response.getErrmsg(), "success")) {
                        mWeeklyIsOpen = false;
                        handler.sendEmptyMessage(3);
                    } else {
                        handlMessage(handler, 2, response.getErrmsg());
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    handlMessage(handler, 2, error.getMessage());
                }
            });
        } else {
            NetworkApi.openWeeklyPush(new ResponseDataCallBack(DailyPushSwitchBean.class) {
                @Override
                public void onResponse(ResponseDataBean response) {
                    if (TextUtils.equals(response.getErrmsg(), "success")) {
                        mWeeklyIsOpen = true;
                        handler.sendEmptyMessage(3);
                    } else {
                        handlMessage(handler, 2, response.getErrmsg());
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    handlMessage(handler, 2, error.getMessage());
                }
            });
        }
    }

    /**
     * Built with the no-argument Handler constructor while the fragment is created, so it runs on
     * that thread's looper. Codes: 1 means data arrived, 2 shows the text under the "message"
     * bundle key, 3 applies a switch change, 5 rereads the switch from preferences.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 5:
                    showPushSwitchStatus();
                    break;
                case 3:
                    if (mWeeklyIsOpen) {
                        mWeeklySwitch.setBackgroundResource(R.drawable.daily_push_on);
                        ToastUtil.simpleToast("健康周报打开");
                        // Stores 1 for on and 0 for off, the values showPushSwitchStatus reads
                        // back.
                        PreferencesUtil.putInt(mWeeklySwitch.getContext(), "weeklyPush", 1);
                    } else {
                        mWeeklySwitch.setBackgroundResource(R.drawable.daily_push_off);
                        PreferencesUtil.putInt(mWeeklySwitch.getContext(), "weeklyPush", 0);
                        ToastUtil.simpleToast("健康周报关闭");
                    }
                    break;
                case 1:
                    onLoad();
                    refreshUI();
                    break;
                case 2:
                    onLoad();
                    ToastUtil.simpleToast(msg.getData().getString("message"));
                    break;
                default:
                    break;
            }
        }
    };

    private void onLoad() {
        mWeeklyList.stopRefresh();
        mWeeklyList.stopLoadMore();
        // The header time has month, day, hour, minute and second, with no separator between day
        // and hour.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-ddHH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        mWeeklyList.setRefreshTime(formatter.format(curDate));
    }

    @Override
    public void onRefresh() {
        // Example: with total 130 and end 100, a call sets start 100 and end 120. The next call
        // sets start 120 and end 130, because 130 is not more than 140. After that total equals
        // end, so only onLoad runs.
        if (total > end) {
            if (total > (end + 20)) {
                start = end;
                end = end + 20;
            } else {
                start = end;
                end = total;
            }
            getReportLsit(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        } else {
            onLoad();
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the same window step as onRefresh, so pulling down and pulling up both fetch the
        // next slice and append it.
        if (total > end) {
            if (total > (end + 20)) {
                start = end;
                end = end + 20;
            } else {
                start = end;
                end = total;
            }
            getReportLsit(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        } else {
            onLoad();
        }
    }

    @Override
    public void onUserChanged(RelativeUserBean userBean) {
        // Emptying the held list first means the new user's first page replaces it instead of
        // being appended; the window starts again from the first.
        if (mLittelEarlyReport != null) {
            mLittelEarlyReport.clear();
        }
        start = 0;
        end = 100;
        total = 0;
        // The id comes from the new user bean. onRefresh and onLoadMore use the logged-in user's
        // id instead.
        getReportLsit(String.valueOf(userBean.getId()));
    }

    // 在主线程刷新周报推送开关状态
    @Override
    public void getPushState() {
        handler.sendEmptyMessage(5);
    }


}
