/*
 * Shows a user's daily push reports in a pull-to-refresh list, with a switch that turns daily push
 * on or off. Network results reach the UI only as integer-coded messages posted to hadler. Codes 1
 * and 3 record push on or off in the button and the "daliyPush" preference. Code 2 toasts a
 * message and stops the spinners, code 4 stops them and binds mReports, and code 5 rereads the
 * switch. The paging fields start, end and total are shared by onRefresh, onLoadMore,
 * onUserChanged and the list request.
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
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.DailyPushBasicItem;
import com.calrorix.sleeping.entity.DailyPushListBean;
import com.calrorix.sleeping.entity.DailyPushSwitchBean;
import com.calrorix.sleeping.entity.DailyReportBean;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.downloadlistener.ChangeUserListener;
import com.calrorix.sleeping.module.downloadlistener.GetPushStateListener;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.healthymanagement.adapter.DailyReportAdapter;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.sleeping.utils.TimeUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyReportFragment extends BaseFragment implements View.OnClickListener, ChangeUserListener,
        XListView.IXListViewListener, GetPushStateListener {

    private ImageView mPushButton;

    private ListView mReportList;

    /**
     * Mirrors the switch and decides whether a click sends the open or the close request. Messages
     * 1, 3 and 5 keep it in step with the image and the preference.
     */
    private boolean isOpenPush;

    private boolean isHidden;

    /**
     * Backs the adapter. dealWithReturnData may swap it for the response's own list, and message 4
     * hands the current reference to the adapter.
     */
    private List<DailyPushBasicItem> mReports = new ArrayList<>();

    private DailyReportBean mReport;

    /**
     * Only its class is used, as the response type of the close request.
     */
    private DailyPushSwitchBean mPushBean = new DailyPushSwitchBean();

    private DailyPushListBean bean;

    private DailyReportAdapter reportAdapter;

    private XListView xListView;

    /**
     * The first request asks for 0 to 100. Paging then moves start to the old end and grows end by
     * at most 20, capped at total.
     */
    private int start = 0;
    private int end = 100;
    private int total = 0;

    /**
     * Created without a Looper, so it handles messages on the thread that constructed the
     * fragment. The network callbacks here only post to it.
     */
    Handler hadler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isOpenPush = true;
                    mPushButton.setBackgroundResource(R.drawable.daily_push_on);
                    PreferencesUtil.putInt(mPushButton.getContext(), "daliyPush",1);
                    ToastUtil.simpleToast("每日推送打开");
                    break;
                case 2:
                    // Reads the text under the "message" key of the message data. onLoad also
                    // runs, so a failed request does not leave the refresh spinner going.
                    ToastUtil.simpleToast(msg.getData().getString("message"));
                    onLoad();
                    break;
                case 3:
                    isOpenPush = false;
                    mPushButton.setBackgroundResource(R.drawable.daily_push_off);
                    PreferencesUtil.putInt(mPushButton.getContext(), "daliyPush",0);
                    ToastUtil.simpleToast("每日推送关闭");
                    break;

                case 4:
                    onLoad();
                    // The adapter is created once and afterwards given the new list reference,
                    // because dealWithReturnData may replace mReports instead of appending to it.
                    // The list's own context still holds once the fragment is detached.
                    if(reportAdapter == null) {
                        reportAdapter = new DailyReportAdapter(xListView.getContext(),mReports);
                        xListView.setAdapter(reportAdapter);
                    }else {
                        reportAdapter.setData(mReports);
                        reportAdapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    showPushSwitchStatus();
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_report, null);

        mPushButton = (ImageView) view.findViewById(R.id.daily_push_switch);
        xListView = (XListView) view.findViewById(R.id.xListView);
        // Pull-up loading is off and pull-down refresh is on, so onRefresh is the path that asks
        // for later windows.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        mPushButton.setOnClickListener(this);

        if(
                SleepingApp.getLoggedInUser().getDeviceId()==null||
                        TextUtils.isEmpty(SleepingApp.getLoggedInUser().getDeviceId())
                ){
            // Without a bound device, only the not-bound toast is posted. The switch state, list
            // listeners and first request are all skipped.
            handlMessage(hadler, 2, getResources().getString(R.string.not_bind_device));
        }else {

            showPushSwitchStatus();
            setMonitor();
            getDailyPushList(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        }

        return view;
    }

    private void showPushSwitchStatus() {
        // The preference holds 1 for on, and any other value shows the switch as off.
        int switchStatus = PreferencesUtil.getInt(mPushButton.getContext(),"daliyPush");
        if(switchStatus == 1){
            isOpenPush = true;
            mPushButton.setBackgroundResource(R.drawable.daily_push_on);
        }else{
            isOpenPush = false;
            mPushButton.setBackgroundResource(R.drawable.daily_push_off);
        }
    }

    public void setMonitor(){
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is reduced by one to index mReports, so list row 0 is not a report.
                // createdAt gets "000" appended before Long.decode, which scales it by 1000
                // (1500000000 becomes 1500000000000).
                BootUtil.bootOrderDailyPushDetailActivity(getActivity().getBaseContext(), TimeUtil.milliToDashDate(Long.decode(mReports.get(position-1).createdAt + "000")), Long.decode(mReports.get(position-1).createdAt +"000"));
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daily_push_switch:
                // Checked on every click, because the click listener is set even when no device is
                // bound.
                if(TextUtils.isEmpty(SleepingApp.getLoggedInUser().getDeviceId())){
                    handlMessage(hadler, 2, getResources().getString(R.string.not_bind_device));
                    return;
                }
                if (!isOpenPush) {
                    NetworkApi.openDailyPush(new ResponseDataCallBack(DailyPushSwitchBean.class) {

                        @Override
                        public void onResponse(ResponseDataBean response) {
                            // Only an errmsg of exactly "success" posts message 1. Any other reply
                            // posts nothing, so the switch and the preference keep their old
                            // state.
                            if (TextUtils.equals("success", response.getErrmsg())) {
                                handlMessage(hadler, 1, response.getErrmsg());
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // Failures go to message 2, which toasts the error text and stops the
                            // spinners.
                            handlMessage(hadler, 2, error.getMessage());
                        }
                    });
                } else {
                    NetworkApi.closeDailyPush(new ResponseDataCallBack(mPushBean.getClass()) {

                        @Override
                        public void onResponse(ResponseDataBean response) {
                            if (TextUtils.equals("success", response.getErrmsg())) {
                                handlMessage(hadler, 3, response.getErrmsg());
                            }

                        }

                        @Override
                        public void onError(VolleyError error) {
                            handlMessage(hadler, 2, error.getMessage());
                        }
                    });
                }
                break;

        }
    }

    public void getDailyPushList(final String userId){
        // The thread only issues the request, and its callbacks post to hadler instead of touching
        // views. start and end are read when the thread runs.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkApi.getDailyPushList(userId, String.valueOf(start), String.valueOf(end), new ResponseListCallBack(DailyPushBasicItem.class) {
                    @Override
                    public void onError(VolleyError error) {
                        handlMessage(hadler, 2, error.getMessage());
                    }

                    @Override
                    public void onResponse(ResponseListBean response) {
                        // A total of 0 only rebinds the list without touching mReports, so an
                        // empty reply keeps what was shown.
                        if(response!=null&&response.getTotal()==0){
                            hadler.sendEmptyMessage(4);
                        }else {
                            dealWithReturnData(response);
                        }

                    }
                });
            }
        });
        thread.start();

    }

    private void dealWithReturnData(ResponseListBean response) {
                // Stored total bounds later paging in onRefresh and onLoadMore.
                total = response.getTotal();
                List<DailyPushBasicItem> array = new ArrayList<>();
                array = response.getData();

                // An empty current list is replaced by the page; otherwise the page is appended,
                // so an empty page leaves what was shown.
                if(mReports.size()==0){
                    mReports = array;
                }else {
                    for(int i=0; i<array.size(); i++){
                        mReports.add(array.get(i));
                    }
                }
               // 刷新数据
        hadler.sendEmptyMessage(4);
    }

    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-ddHH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        //更新刷新时间
        xListView.setRefreshTime(formatter.format(curDate));
    }
    @Override
    public void onRefresh() {
        // With a total of 130, the first window ends at 100, so a refresh asks for 100 to 120 and
        // the next for 120 to 130. After that, total is not above end, and only the spinner stops.
        if(total>end) {
            //获取新数据
            if ((total > end + 20)) {
                this.start = end;
                this.end = this.end + 20;

            } else {
                this.start = end;
                this.end = total;

            }
            getDailyPushList(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        } else {
            onLoad();
        }

    }

    @Override
    public void onLoadMore() {
        // Uses the same window arithmetic as onRefresh, but when nothing is left it returns
        // without calling onLoad.
        if(total>end) {
            //获取新数据
            if ((total > end + 20)) {
                this.start = end;
                this.end = this.end + 20;

            } else {
                this.start = end;
                this.end = total;

            }
            getDailyPushList(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        }
    }

    @Override
    public void onUserChanged(RelativeUserBean userBean) {
        // Cleared so the new user's first page replaces the old reports instead of being appended
        // to them, and asked for from the first window again.
        if(mReports != null){
            mReports.clear();
        }
        start = 0;
        end = 100;
        total = 0;
        // The bean goes through decodeShowUser before it is stored as the current show user, and
        // the first window is then requested for this bean's id.
        SleepingApp.setCurrentShowUser(decodeShowUser(userBean));
        getDailyPushList(String.valueOf(userBean.getId()));
    }

    @Override
    public void getPushState(){
        // Only posts message 5, so the switch is reread on hadler's thread rather than the
        // caller's.
        hadler.sendEmptyMessage(5);
    }
}
