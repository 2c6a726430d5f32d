/*
 * Shows the detail of one gene report item. It reads a GeneReportDetails from the intent and asks
 * the server for its detail using that item's id and the current user's id. The request starts on
 * a new thread, and the callback hands results back through handler: what 1 redraws from
 * mMultipleBena, and what 2 shows a toast. initData must run before getDetailInfo, since the
 * request reads geneReportDetail.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.DiseaseMultipleBean;
import com.calrorix.sleeping.entity.GeneReportDetailFiledBean;
import com.calrorix.sleeping.entity.GeneReportDetails;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.ui.healthymanagement.adapter.DiseaseMultipleAdapter;
import com.calrorix.sleeping.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 基因检测报告
 */
public class GeneDetectionOfIllnessActivity extends BaseActivity {
    @BindView(R.id.my_testing_result)
    ListView my_testing_result;

    @BindView(R.id.disease_descreption)
    TextView disease_descreption;

    @BindView(R.id.one_project_name)
    TextView one_project_name;

    @BindView(R.id.one_project_english_name)
    TextView one_project_english_name;
    private GeneReportDetailFiledBean diseaseField;
    private GeneReportDetails geneReportDetail;
    private DiseaseMultipleBean mMultipleBena;
    private List<DiseaseMultipleBean> mBeanList = new ArrayList<>();
    private DiseaseMultipleAdapter mAdapter;

    /**
     * Tied to the looper of the thread constructing the activity, so refresUI and the toast run
     * there whatever thread the callback uses. Case 2 reads its text from the message data under
     * the key "message"; other what values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refresUI();
                    break;
                case 2:
                    String message = msg.getData().getString("message");
                    ToastUtil.simpleToast(message);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineinfo_in_one_gene_project);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.gene_detection);
        initData();
        getDetailInfo();
    }

    private void initData() {
        // Expects a single GeneReportDetails under the key "reportList"; getDetailInfo
        // dereferences it, so an absent extra fails inside the request thread.
        geneReportDetail = (GeneReportDetails) getIntent().getSerializableExtra("reportList");
    }

    private void getDetailInfo() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                NetworkApi.getGeneReportDetail(
                        String.valueOf(geneReportDetail.id), String.valueOf(SleepingApp.getCurrentShowUser().getId()), new ResponseDataCallBack(DiseaseMultipleBean.class) {
                    @Override
                    public void onResponse(ResponseDataBean response) {
                        // Success is judged by errmsg equal to "success", not by errcode; any
                        // other errmsg becomes the toast text.
                        if (TextUtils.equals(response.getErrmsg(), "success")) {
                            // Written on the callback's thread and read by refresUI only after the
                            // what-1 message arrives.
                            mMultipleBena = (DiseaseMultipleBean) response.getData();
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

    private void refresUI() {
        if (mMultipleBena != null) {
            // Each call appends to mBeanList and builds a new adapter, so one successful load
            // shows one row.
            mBeanList.add(mMultipleBena);
            mAdapter = new DiseaseMultipleAdapter(getBaseContext(), mBeanList);
            my_testing_result.setAdapter(mAdapter);

            // The two headers change only when the bean has a non-null field; otherwise they keep
            // the layout's text.
            diseaseField = mMultipleBena.field;
            if (diseaseField != null) {
                one_project_name.setText(diseaseField.name);
                one_project_english_name.setText(diseaseField.nameEn);
            }
        }
    }
}
