/*
 * Tab showing a one-month calendar that marks the entries the server returns for the current user.
 * onResume resets the month to the present one, so every return to the tab fetches the current
 * month. When the calendar moves to another month, the loading indicator shows at the start and
 * that month is fetched when the move finishes. The host activity can switch users through
 * onUserIdChange, which reloads only while the tab is visible.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.utils.TimeUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.CalendarView.TitledCalendar;

import java.util.Date;
import java.util.List;

/**
 * 干预过程tab
 */

public class InterventionProcessFragment extends BaseFragment implements HealthyManagementActivity.OnUserIdChangeListener {
    private int userId;
    /**
     * Month string sent with the request: either the dash-separated form built in initData or the
     * string TitledCalendar reports.
     */
    private String currentMonth;
    @BindView(R.id.plan_TitledCalendar)
    TitledCalendar mCalendar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intervention_process, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        Date date = new Date();
        // The dotted month text from TimeUtil has its dots replaced by dashes before being sent.
        currentMonth = TimeUtil.milliToDotMonth(date.getTime()).replace(".", "-");

        getProcessList();
    }

    private void initView() {
        userId = SleepingApp.getLoggedInUser().getId();
        mCalendar.setmOnChangeListener(new TitledCalendar.OnChangeListener() {
            @Override
            public void OnStart() {
                ((BaseActivity)getActivity()).showSimpleLoading();
            }

            @Override
            public void OnFinish(String selectedMonth) {
                // The calendar's own month string replaces the current one without reformatting.
                currentMonth = selectedMonth;
                getProcessList();
            }
        });

    }

    private void getProcessList() {
        // The screen that showed the loading; the answer may come once the fragment is detached.
        final BaseActivity activity = (BaseActivity) getActivity();
        NetworkApi.getInterventionProcess(userId + "", currentMonth, new ResponseListCallBack<String>(String.class) {
            @Override
            public void onResponse(ResponseListBean response) {
                // A null reply, a success reply with no data, a server error code (its errmsg is
                // shown) and a network error each end the loading state as failed. Only a returned
                // list is handed to setTargets.
                if (response == null) {
                    ToastUtil.simpleToast("加载数据失败");
                    activity.resultSimpleLoading(false);
                    return;
                } else if (response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    List<String> process = response.getData();
                    if (process != null) {
                        mCalendar.setTargets(process);
                        activity.resultSimpleLoading(true);
                    } else {
                        ToastUtil.simpleToast("加载数据失败");
                        activity.resultSimpleLoading(false);
                    }
                } else {
                    ToastUtil.simpleToast(response.getErrmsg());
                    activity.resultSimpleLoading(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.simpleToast("网络异常");
                activity.resultSimpleLoading(false);
            }
        });
    }

    @Override
    public void onUserIdChange(int userId) {
        this.userId = userId;
        // Unlike onResume, this path shows the loading indicator itself before fetching. A hidden
        // tab only stores the id, and the next onResume uses it.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showSimpleLoading();
            getProcessList();
        }
    }
}
