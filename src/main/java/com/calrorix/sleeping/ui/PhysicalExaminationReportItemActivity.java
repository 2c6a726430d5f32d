/*
 * Shows the detail of one examination report passed in the intent under the key "report". getInfo
 * reads that item, and a background thread asks NetworkApi for its detail by id. The callback
 * stores the report's categories and user, then messages the handler, which fills the header
 * fields and the category list on the main thread. Errors are shown as a toast.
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
import com.calrorix.sleeping.entity.ExaminationReportItemBean;
import com.calrorix.sleeping.entity.ExaminationReportItemCategories;
import com.calrorix.sleeping.entity.ExaminationReportItemDetailBean;
import com.calrorix.sleeping.entity.InspectionItemsBean;
import com.calrorix.sleeping.entity.ReportExaminationUserBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.ui.healthymanagement.adapter.ExaminationReportItemDetailAdapter;
import com.calrorix.sleeping.utils.TimeUtil;
import com.calrorix.sleeping.utils.ToastUtil;

import java.util.List;

public class PhysicalExaminationReportItemActivity extends BaseActivity {

    private ExaminationReportItemDetailBean mDetailBean;
    private List<InspectionItemsBean> categories;
    private ExaminationReportItemDetailAdapter mAdapter;

    @BindView(R.id.examination_list)
    ListView mDetailList;
    @BindView(R.id.this_user_gender)
    TextView this_user_gender;
    @BindView(R.id.this_user_name)
    TextView this_user_name;
    @BindView(R.id.this_report_date)
    TextView this_report_date;
    @BindView(R.id.this_user_phone)
    TextView this_user_phone;
    /**
     * The list item received from the intent; its id selects the request and its createdAt gives
     * the date shown.
     */
    private ExaminationReportItemBean itemBean;
    private ExaminationReportItemCategories category;
    private ReportExaminationUserBean user;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_examination_report_detail_layout);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.medical_examination_report);
        getInfo();
    }

    private void getInfo() {
        itemBean = (ExaminationReportItemBean)getIntent().getSerializableExtra("report");
        // Without a "report" extra nothing is requested, and the screen keeps the layout's
        // defaults.
        if (itemBean != null) {
            getExaminationDetail();
        }
    }

    private void getExaminationDetail() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkApi.getExaminationReportDetail(String.valueOf(itemBean.id), new ResponseDataCallBack(ExaminationReportItemDetailBean.class) {
                    @Override
                    public void onResponse(ResponseDataBean response) {
                        if (TextUtils.equals(response.getErrmsg(), "success")) {
                            // A success with no data still sends message 1; refreshUI then skips
                            // both sections because user and categories stay null.
                            mDetailBean = (ExaminationReportItemDetailBean)response.getData();
                            if(mDetailBean != null) {
                                categories = mDetailBean.categories;
                                user = mDetailBean.user;
                            }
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
        // Header fields are filled only when the detail carried a user.
        if (user != null) {
            // createdAt is treated as seconds: appending three zeros turns, say, 1234 into the
            // millisecond value 1234000 before it is turned into date text.
            this_report_date.setText(TimeUtil.milliToChineseDate(Long.decode(itemBean.createdAt + "000")));
            this_user_gender.setText("性别：" + getGender(user.gender));
            this_user_phone.setText(user.cellphone);
            this_user_name.setText(user.name);
        }
        if (categories != null) {
            // A new adapter is built on each refresh rather than reused.
            mAdapter = new ExaminationReportItemDetailAdapter(getBaseContext(), categories);
            mDetailList.setAdapter(mAdapter);
        }
    }

    /**
     * Message 1 fills the screen from fields the callback set; message 2 reads its text from the
     * "message" key.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshUI();
                    break;
                case 2:
                    String errMsg = msg.getData().getString("message");
                    ToastUtil.simpleToast(errMsg);
                    break;
                default:
                    break;
            }
        }
    };

}
