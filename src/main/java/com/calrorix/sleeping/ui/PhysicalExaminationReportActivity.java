/*
 * Shows the current user's examination reports in a pull-to-refresh list and opens a report when
 * its row is tapped. Each page is requested on a new background thread through NetworkApi. The
 * callback adds the page to mBeanList, records the server total and posts a message to the
 * handler, which updates the adapter and stops the list's indicators on the main thread. start and
 * end hold the current request window and move forward on each refresh or load-more while total
 * exceeds end.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.ExaminationReportItemBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.healthymanagement.adapter.Examination_report_adapter;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhysicalExaminationReportActivity extends BaseActivity implements XListView.IXListViewListener{

    private Examination_report_adapter mAdapter;

    @BindView(R.id.examination_list)
    XListView reporList;
    /**
     * The first request asks for 0 to 100; later windows move by at most 20 and are capped at
     * total.
     */
    private int start = 0;
    private int end = 100;
    private int total = 0;

    private List<ExaminationReportItemBean> mBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_physical_examination_report);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.medical_examination_report);

        initView();
        getExaminationReport();
    }

    private void initView() {
        reporList.setXListViewListener(this);
        reporList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is lowered by one before indexing, so position 1 opens
                // mBeanList.get(0).
                BootUtil.bootOrderExaminationReportListItemActivity(getBaseContext(), mBeanList.get(position - 1));
            }
        });
    }

    private void getExaminationReport() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkApi.getExaminationReport(String.valueOf(SleepingApp.getCurrentShowUser().getId()), String.valueOf(start), String.valueOf(end), new ResponseListCallBack(ExaminationReportItemBean.class) {
                    @Override
                    public void onResponse(ResponseListBean response) {
                        // Success is judged by the errmsg text being exactly "success", not by
                        // errcode.
                        if (TextUtils.equals(response.getErrmsg(), "success")) {
                            // The first page replaces the empty list outright; later pages are
                            // copied item by item onto the end of the existing list.
                            if (mBeanList.size() == 0) {
                                mBeanList = response.getData();
                            }else {
                                List<ExaminationReportItemBean> beanList = response.getData();
                                if(beanList != null && beanList.size() != 0) {
                                    for (int i = 0; i < beanList.size(); i++) {
                                        mBeanList.add(beanList.get(i));
                                    }
                                }
                            }
                            // onRefresh and onLoadMore compare this server count against end to
                            // decide whether another page exists.
                            total = response.getTotal();
                            handler.sendEmptyMessage(1);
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
        });
        thread.start();
    }
    private void refreshUI() {
        // The adapter is created once on the first result; after that it is handed the list again
        // and told to redraw.
        if (mAdapter == null) {
            mAdapter = new Examination_report_adapter(this, mBeanList);
            reporList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void onLoad() {
        reporList.stopRefresh();
        reporList.stopLoadMore();
        // The refresh label shows the month, day and time of the last finished load.
        SimpleDateFormat format = new SimpleDateFormat("MM-ddHH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        reporList.setRefreshTime(format.format(curDate));
    }
    /**
     * Created on the main thread along with the activity, so its messages are handled there. What
     * 1 means a page arrived; what 2 carries an error text under the "message" key.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshUI();
                    onLoad();
                    break;
                case 2:
                    onLoad();
                    String errMsg = msg.getData().getString("message");
                    ToastUtil.simpleToast(errMsg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // With total 130 and end 100, this sets start 100 and end 120; the next call sets start
        // 120 and end 130. After that total no longer exceeds end, so only the indicators are
        // stopped.
        if (total > end) {
            if (total > end + 20) {
                start = end;
                end = end + 20;
            } else {
                start = end;
                end = total;
            }
            getExaminationReport();
        } else {
            onLoad();
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the same window step as onRefresh, so pulling down and pulling up both fetch the
        // next page rather than reloading the first.
        if (total > end) {
            if (total > end + 20) {
                start = end;
                end = end + 20;
            } else {
                start = end;
                end = total;
            }
            getExaminationReport();
        } else {
            onLoad();
        }
    }

}
