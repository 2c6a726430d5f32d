/*
 * Shows the latest examination report of the current user as a circular chart and lets the user
 * download the report file. A fetch runs the network request from a worker thread. Its callback
 * stores the report entries in basicInfo and the file link in downLoadUrl, then sends what 1 to
 * handler, which rebuilds beanList and redraws the chart. Handler message 2 carries toast text.
 * Tapping the chart opens a report activity with basicInfo, tapping the button downloads the file
 * on another thread, and a user change clears the stored data before fetching again.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.ExaminationBasicInfo;
import com.calrorix.sleeping.entity.ExaminationReportBasicInfo;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.downloadlistener.ChangeUserListener;
import com.calrorix.sleeping.module.downloadlistener.DownLoadListener;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.DownLoadUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.CircleChartView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 体检报告fragment
 * 展示最新的体检报告评分及报告下载
 */

public class MedicalExaminationReportFragment extends BaseFragment implements View.OnClickListener,
        ChangeUserListener {
    public Button show_examination_report;
    private CircleChartView circleChartView;
    private TextView examination_name;
    /**
     * Chart entries, one per report entry, rebuilt by refreshData and emptied by clearData.
     */
    private List<CircleChartView.DataBean> beanList = new ArrayList<>();
    /**
     * Link returned with the report list; while it is empty the download button only shows a
     * toast.
     */
    private String downLoadUrl;
    public List<ExaminationReportBasicInfo> basicInfo;
    /**
     * Volatile because the download thread writes it while click handling on another thread reads
     * it.
     */
    private volatile boolean isDownLoad;
    public ExaminationBasicInfo mBasicInfo;
    private boolean isHidden;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's XML layout params are not resolved
        // against a container here.
        View view = inflater.inflate(R.layout.fragment_medical_examination_report, null);
        initView(view);
        // Fetches only when the logged-in user has a non-empty device id; otherwise no fetch runs
        // until onUserChanged.
        if(SleepingApp.getLoggedInUser().getDeviceId()!=null&&!TextUtils.isEmpty(SleepingApp.getLoggedInUser().getDeviceId())){
            getMedicalExaminationReport(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        }
        return view;
    }

    private void initView(View view) {
        circleChartView = (CircleChartView) view.findViewById(R.id.wizaView);
        show_examination_report = (Button) view.findViewById(R.id.show_examination_report);
        show_examination_report.setOnClickListener(this);
        circleChartView.setOnClickListener(this);
        // Sizes the outer circle to a quarter of the screen width, e.g. a width of 1080 px gives a
        // radius of 270.
        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        circleChartView.setBigestCircleRadius((int) (width/4.0f));
        circleChartView.setLineWidth(1);
        circleChartView.isShowWeeklyText(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wizaView:
                // Null or empty basicInfo means no report was loaded, or it was cleared by a user
                // change.
                if(basicInfo==null||basicInfo.size()==0){
                    ToastUtil.simpleToast("当前没有体检报告");
                    return;
                }
                BootUtil.bootOrderExaminationReportActivity(getActivity().getBaseContext(),basicInfo);
                break;
            case R.id.show_examination_report:
                if(TextUtils.isEmpty(downLoadUrl)){
                    handlMessage(handler,2,"没有体检报告可以下载");
                    return;
                }
                // isDownLoad turns true here and in the listener's start callback, and false on
                // success or fail, so a second tap while a download runs only shows a toast.
                if(isDownLoad){
                    handlMessage(handler,2,"正在下载中，请稍候");
                    return;
                }
                // Creates the download directory when it is absent, so the file has somewhere to
                // go.
                File file = new File(downLoadFilePath);
                if(!file.exists()&&!file.isDirectory()){
                    file.mkdir();
                }
                isDownLoad = true;
                // The file name is the logged-in user's id followed by examination.pdf, e.g. id 42
                // gives 42examination.pdf inside the download directory.
                downLoadReport(downLoadUrl,downLoadFilePath+"/"+  SleepingApp.getLoggedInUser().getId()+"examination.pdf");
                break;

        }
    }

    private void getMedicalExaminationReport(final String userId){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // UI updates in these callbacks go through handler messages rather than touching
                // views directly.
                NetworkApi.getExaminationBasicInfo(userId, new ResponseListCallBack(ExaminationReportBasicInfo.class) {
                    @Override
                    public void onResponse(ResponseListBean response) {
                        // Only an errmsg of success with a non-empty list replaces basicInfo and
                        // downLoadUrl; a success with no data keeps the previous values.
                        if(TextUtils.equals(response.getErrmsg(),"success")){
                            if(response.getData()!=null&&response.getData().size()!=0){
                                basicInfo = response.getData();
                                downLoadUrl = response.getAttachment();
                            }
                        }else{
                            handlMessage(handler,2,response.getErrmsg());
                        }
                        // Sent after every response, success or not. onError only shows the
                        // message, so the chart keeps its last state.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        handlMessage(handler,2,error.getMessage());
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Rebuilds beanList from basicInfo; clearData empties both on a user change.
     */
    private void refreshData(){
        if(basicInfo!=null&&basicInfo.size()>0) {
            beanList.clear();
            // Each report entry becomes one chart bean, with level as the bean level and field as
            // its label, so two entries give two beans in the same order.
            for(int i = 0;i<basicInfo.size();i++){
                CircleChartView.DataBean bean = new CircleChartView.DataBean();
                bean.level = basicInfo.get(i).level;
                bean.desc = basicInfo.get(i).field;
                beanList.add(bean);
            }
            circleChartView.setData(beanList);
        }else{
            // With no entries the chart gets beanList as it stands, which clearData leaves empty
            // after a user change.
            if(beanList==null){
                beanList = new ArrayList<>();
            }
            circleChartView.setData(beanList);
        }
        circleChartView.invalidate();
    }


    /**
     * Made with the no-argument constructor, so it delivers messages on the looper of the thread
     * that constructs the fragment. what 1 rebuilds the chart, and what 2 shows a toast with the
     * text stored under the key message in the message data.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    refreshData();
                    break;
                case 2:
                    String message = msg.getData().getString("message");
                    ToastUtil.simpleToast(message);
                    break;
            }}};




    /**
     * Runs the download on a new thread. The listener's results reach the user only as toasts
     * through handler, and progress updates are ignored.
     */
    private void downLoadReport(final String url,final String path){
        Thread downLoad = new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil downLoadUtil = DownLoadUtil.getInstance();
                downLoadUtil.downLoad(url, path, new DownLoadListener() {
                    @Override
                    public void success() {
                        handlMessage(handler,2,"报告下载完成,报告存储在存储目录sleepDownLoad下");
                        isDownLoad = false;
                    }
                    @Override
                    public void fail() {
                        handlMessage(handler,2,"下载失败");
                        isDownLoad = false;
                    }
                    @Override
                    public void start() {
                        handlMessage(handler,2,"开始下载");
                        isDownLoad = true;
                    }
                    @Override
                    public void getProgress(int currentProgress, int totalProgress) {

                    }
                });
            }
        });
        downLoad.start();

    }
    /**
     * Empties the lists in place and blanks the link. Until the next fetch succeeds, the chart
     * click and the download button both report that there is no report.
     */
    private void clearData(){
        if(basicInfo!=null)basicInfo.clear();
        if(beanList!=null)beanList.clear();
        downLoadUrl = "";
    }

    @Override
    public void onUserChanged(RelativeUserBean userBean) {
        // Clears first so the previous user's report cannot be opened or downloaded while the new
        // fetch runs. The fetch uses the chosen user's id, without the device id check done in
        // onCreateView.
        clearData();
        getMedicalExaminationReport(String.valueOf(userBean.getId()));
    }
}
