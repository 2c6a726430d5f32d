/*
 * Shows the gene test report for the current user and lets them download it as a PDF. When the
 * view is created, or when onUserChanged reports a new user, two background threads start: one
 * fetches the report list and its counts, and the other fetches the attachment URL. Results come
 * back through the shared handler, which refreshes the counts text, rebuilds the pie slices, shows
 * toasts and updates the progress notification. A download needs a non-empty downLoadUrl. The
 * volatile isDownLoad flag, shared between the click path and the download callbacks, allows only
 * one download at a time.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.GeneReportBean;
import com.calrorix.sleeping.entity.GeneReportDetails;
import com.calrorix.sleeping.entity.GeneReportDownLoadBean;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.downloadlistener.ChangeUserListener;
import com.calrorix.sleeping.module.downloadlistener.DownLoadListener;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.DownLoadUtil;
import com.calrorix.sleeping.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 基因检测报告 fragment
 * 1.进入活动后显示基因检测的条目数
 * piechart一个色为显示疾病频发率，频发率越高占比越大
 */

public class GeneDetectionReportFragment extends BaseFragment implements View.OnClickListener, ChangeUserListener {
    /**
     * Set only by initView; the click listeners and refreshUi depend on them being bound before
     * any handler message arrives.
     */
    private TextView gene_total_project, gene_warning_total;
    private PieChartView mPieChart;
    private GeneReportBean mReportBean;
    private GeneReportDownLoadBean downLoadBean;
    /**
     * total and warning come from the report list response, and clearData resets them to zero; a
     * total of zero makes taps on the chart or counts show a no-report toast.
     */
    private int total;
    private int warning;
    /**
     * Percentage written by the download progress callback and read by the handler for message 5.
     */
    private int mProgress;
    /**
     * Filled in by getDownLoadPath and blanked by clearData; an empty value disables the download
     * button.
     */
    private String downLoadUrl;

    /**
     * 需关注项目数占总检测项目的百分比
     */
    private int piePercent;
    private PieChartData data;
    private boolean isExploded = true;
    Button downLoadReport;
    private NotificationCompat.Builder builder;
    private NotificationManager manger;
    private Notification notification;
    private List<GeneReportDetails> mRrportDetaillist;
    /**
     * Written by the download thread's callbacks and read on the click path, so it is volatile.
     */
    private volatile boolean isDownLoad;
    private boolean isHidden;
    /**
     * The no-argument Handler is tied to the Looper of the thread that builds the fragment, so
     * work posted here runs there. Message 1 refreshes the counts and then the pie, because
     * generateData uses the piePercent that refreshUi computes. Message 2 toasts the string stored
     * under "message". Message 5 updates the progress notification.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshUi();
                    generateData();
                    break;
                case 2:
                    String message = msg.getData().getString("message");
                    ToastUtil.simpleToast(message);
                    break;
                case 5:
                    showNotification(mProgress);
                    ToastUtil.simpleToast("正在下载");
                    break;
                case 4:
                    ToastUtil.simpleToast("报告下载完成");
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gene_report_layout, null);
        ButterKnife.bind(getActivity());
        manger = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        initView(view);
        // Reports are requested only when the logged-in user has a device id. Otherwise total
        // stays 0 and every tap shows the no-report toast.
        if (SleepingApp.getLoggedInUser().getDeviceId() == null || TextUtils.isEmpty(SleepingApp.getLoggedInUser().getDeviceId())) {
        } else {
            getGeneReport(String.valueOf(SleepingApp.getLoggedInUser().getId()));
            getDownLoadPath(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        }
        // The builder must exist before any progress message 5 arrives, because showNotification
        // uses it without a null check.
        setNotification();
        return view;
    }

    private void initView(View view) {
        gene_total_project = (TextView) view.findViewById(R.id.gene_total_project);
        gene_warning_total = (TextView) view.findViewById(R.id.gene_warning_total);
        downLoadReport = (Button) view.findViewById(R.id.download_gene_report);
        mPieChart = (PieChartView) view.findViewById(R.id.piechart);
        downLoadReport.setOnClickListener(this);
        gene_warning_total.setOnClickListener(this);
        mPieChart.setOnClickListener(this);
        initPie();
    }

    /**
     * 监听到隐藏状态改变后
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.piechart:
                // mRrportDetaillist is passed on only when the last response reported a non-zero
                // total.
                if (total != 0) {
                    BootUtil.bootOrderGeneProjectsActivity(getActivity().getBaseContext(), mRrportDetaillist);
                } else {
                    handlMessage(handler, 2, "当前没有可查看报告");
                }
                break;
            case R.id.gene_warning_total:
                if (total != 0) {
                    BootUtil.bootOrderGeneProjectsActivity(getActivity().getBaseContext(), mRrportDetaillist);
                } else {
                    handlMessage(handler, 2, "当前没有可查看报告");
                }
                break;
            case R.id.download_gene_report:
                if (!TextUtils.isEmpty(downLoadUrl)) {
                    // Blocks a second download while one is running. The flag is set here and in
                    // start(), and reset in success() and fail().
                    if (isDownLoad) {
                        handlMessage(handler, 2, "正在下载中，请稍候");
                    } else {
                        // mkdir creates only the last path segment, so the parent of
                        // downLoadFilePath must already exist.
                        File file = new File(downLoadFilePath);
                        if (!file.exists()) {
                            if (!file.isDirectory()) {
                                file.mkdir();
                            }
                        }
                        // The flag is set before the worker thread starts, so a second tap during
                        // thread start-up is already blocked.
                        isDownLoad = true;
                        // The file name joins the logged-in user's id with a fixed suffix; for id
                        // 42 it becomes downLoadFilePath + "/42geneReport.pdf".
                        downLoadReport(downLoadUrl, downLoadFilePath + "/" + SleepingApp.getLoggedInUser().getId() + "geneReport.pdf");
                    }
                } else {
                    handlMessage(handler, 2, "没有基因检测报告可以下载");
                }

                break;
        }
    }

    /**
     * 请求基因检测报告
     *
     * @param userId
     */
    private void getGeneReport(final String userId) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback writes the shared fields and then sends message 1, so the UI reads
                // them only after they are stored. Message 1 is sent even when the fields keep
                // their old values, so the view always redraws.
                NetworkApi.getGeneReportList(userId, new ResponseListCallBack(GeneReportDetails.class) {
                    @Override
                    public void onResponse(ResponseListBean response) {
                        if (response.getData() != null || response.getTotal() != 0) {
                            total = response.getTotal();
                            warning = response.getWarning();
                            mRrportDetaillist = response.getData();
                        }
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Errors come back as a toast through message 2, and the counts and chart
                        // are left as they were.
                        handlMessage(handler, 2, error.getMessage());
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 请求下载报告的路径
     *
     * @param userId
     */
    private void getDownLoadPath(final String userId) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // No handler message is sent on success. The URL only becomes usable when the user
                // next taps the download button.
                NetworkApi.downLoadGeneReport(userId, new ResponseDataCallBack(GeneReportDownLoadBean.class) {
                    @Override
                    public void onResponse(ResponseDataBean response) {
                        if (response.getData() != null) {
                            downLoadBean = (GeneReportDownLoadBean) response.getData();
                            downLoadUrl = downLoadBean.attachment;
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

    /**
     * 更新界面数据
     */
    private void refreshUi() {
        gene_warning_total.setText("您有" + warning + "项需要关注的疾病");
        String totalCheckProject = "共检测" + total + "项";
        dealText(totalCheckProject);
        if (total != 0) {
            // Integer division rounds down: with warning 3 and total 8, 300 / 8 gives 37. A zero
            // total is handled separately to avoid dividing by zero.
            piePercent = warning * 100 / total;
        } else {
            piePercent = 0;
        }
    }

    /**
     * 设置SpanString 字体大小
     *
     * @param text
     */
    private void dealText(String text) {
        SpannableString spa = new SpannableString(text);
        // The span starts at index 3 and stops before the last character, so only the number
        // between the three-character prefix and the final 项 is enlarged. For example, "共检测12项"
        // has length 6, so characters 3 to 5 ("12") are drawn at 60 pixels.
        spa.setSpan(new AbsoluteSizeSpan(60), 3, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        gene_total_project.setText(spa);
    }


    private void downLoadReport(final String url, final String path) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil downLoadUtil = DownLoadUtil.getInstance();
                // All four callbacks report through handler messages, so no view is touched from
                // this worker thread. success and fail clear isDownLoad so another download can
                // start.
                downLoadUtil.downLoad(url, path, new DownLoadListener() {
                    @Override
                    public void success() {
                        handlMessage(handler, 2, "报告下载完成,报告存储在存储目录sleepDownLoad下");
                        isDownLoad = false;
                    }

                    @Override
                    public void fail() {
                        handlMessage(handler, 2, "下载失败");
                        isDownLoad = false;
                    }

                    @Override
                    public void getProgress(int currentProgress, int totalProgress) {
                        // The division is done in float before scaling. For example, 512 of 2048
                        // bytes gives 0.25 * 100 = 25.
                        mProgress = (int) (((float) currentProgress / (float) totalProgress) * 100);
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void start() {
                        handlMessage(handler, 2, "开始下载");
                        isDownLoad = true;
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 初始化饼图
     */
    private void initPie() {
        mPieChart.setViewportCalculationEnabled(true);
        // Turns the chart 120 degrees, and the true argument animates the turn; rotation by touch
        // stays enabled.
        mPieChart.setChartRotation(120, true);
        mPieChart.setChartRotationEnabled(true);
        mPieChart.setCircleFillRatio(60.0f);
    }


    /**
     * 设置显示的数据
     */
    private void generateData() {
        // The slices add up to 100. The transparent filler slice (100 - piePercent) is added first
        // and left unlabelled, then the coloured slice shows the percentage. For example,
        // piePercent 37 gives a filler of 63 and a labelled slice of 37 shown as "37%". At 100
        // only the coloured slice is added.
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = new SliceValue(piePercent, mPieChart.getResources().getColor(R.color.color_0c6ed1));
        if (piePercent != 100) {
            SliceValue fillerSlice = new SliceValue(100 - piePercent, mPieChart.getResources().getColor(R.color.color_00000000));
            values.add(fillerSlice);
            fillerSlice.setLabel("");
        }
        values.add(sliceValue);
        sliceValue.setLabel(piePercent + "%");
        data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(false);
        data.setCenterCircleScale(0.5f);
        data.setValueLabelBackgroundColor(Color.TRANSPARENT);
        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelsTextColor(Color.WHITE);
        data.setValueLabelTextSize(28);
        // isExploded starts true and nothing here changes it, so slices always get a spacing of 1.
        if (isExploded) {
            data.setSlicesSpacing(1);
        }
        mPieChart.setPieChartData(data);
    }

    @Override
    public void onUserChanged(RelativeUserBean userBean) {
        // Old counts and the URL are cleared first, so taps made before the new responses arrive
        // fall into the no-report or no-download branches. The UI itself is redrawn only when the
        // next message 1 arrives.
        clearData();
        getGeneReport(String.valueOf(userBean.getId()));
        getDownLoadPath(String.valueOf(userBean.getId()));
    }
    private void setNotification() {
        builder = new NotificationCompat.Builder(getActivity());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.push));
        builder.setAutoCancel(false);
        builder.setOngoing(false);
        builder.setShowWhen(false);
        //增加不可清除的标志
        builder.setOngoing(true);
        builder.setShowWhen(false);
        //点击通知后打开下载目录
        Intent intentClick = new Intent(Intent.ACTION_VIEW, Uri.parse(downLoadFilePath));
        // FLAG_ONE_SHOT lets the PendingIntent fire only once, so only the first tap on the
        // notification opens the download folder view.
        PendingIntent pendingIntentClick = PendingIntent.getActivity(getActivity(), 0, intentClick, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pendingIntentClick);
    }

    private void showNotification(int progress) {
        // The title depends on the percentage: 100 gives the finished title and any other value
        // shows the percentage text. The bar's maximum is fixed at 100 to match mProgress.
        if (progress == 100) {
            builder.setContentTitle("下载完成");
        } else {
            builder.setContentTitle("下载中..." + progress + "%");
        }
        builder.setProgress(100, progress, false);

        notification = builder.build();
        // Every update uses id 4, so each progress step replaces the previous notification instead
        // of adding a new one.
        manger.notify(4, notification);
    }

    private void clearData() {
        total = 0;
        warning = 0;
        // Blanking the URL, and the bean's attachment along with it, makes the download button
        // report that nothing can be downloaded until getDownLoadPath fills them again.
        downLoadUrl = "";
        if (mRrportDetaillist != null) {
            // The list is cleared in place instead of being replaced, so anything else holding the
            // same list object also sees it empty.
            mRrportDetaillist.clear();
        }
        if (downLoadBean != null) {
            downLoadBean.attachment = "";
        }
    }

    /**
     * Returns the external storage root only while storage is mounted, and an empty string
     * otherwise, so callers should check for empty before building paths from it.
     */
    public String getSDPath() {
        //判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return "";
    }

    private void testNotifacation() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (mProgress <= 100) {
                        if (mProgress != 100) {
                            mProgress++;
                            handler.sendEmptyMessage(5);
                        } else {
                            handlMessage(handler, 2, "下载完成");
                        }
                    } else {
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }
}
