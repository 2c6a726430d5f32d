/*
 * Shows the business home screen: a grid of four entries that open the promotion order, team,
 * start-promotion and ranking screens, plus the user's total earnings fetched from the server.
 * onCreate binds views, then initView creates the empty grid adapter and the click routing.
 * initData then fills the grid and requests the user info; this order ensures the adapter exists
 * when setData runs. getUserInfor handles the earnings reply, formats the amount into mAllEarnsTv
 * and reports success or failure to the base class loading indicator.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.BussinessUserBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.ShuibeiBusinessItemBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.ui.ShuibeiBusiness.adapter.ShuibeiBusinessItemAdapter;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.ToastUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ShuibeiBusinessActivity extends BaseActivity {

    @BindView(R.id.business_item_gv)
    GridView mItemsGV;
    @BindView(R.id.earn_money_tv)
    TextView mAllEarnsTv;
    private ShuibeiBusinessItemAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuibei_business);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The order matters: grid positions 0 to 3 in the click switch map to these items in the
        // order they are added.
        List<ShuibeiBusinessItemBean> items = new ArrayList<>();
        items.add(new ShuibeiBusinessItemBean(R.drawable.dingdan_icon,getResources().getString(R.string.promote_order)));
        items.add(new ShuibeiBusinessItemBean(R.drawable.tuandui_icon,getResources().getString(R.string.my_team)));
        items.add(new ShuibeiBusinessItemBean(R.drawable.tuiguang_icon,getResources().getString(R.string.start_promote)));
        items.add(new ShuibeiBusinessItemBean(R.drawable.yinxiongbang_icon,getResources().getString(R.string.hero_rank)));
        mAdapter.setData(items);
        getUserInfor();
    }

    private void getUserInfor() {
        showSimpleLoading();
        // The request is keyed by the id of the user from SleepingApp.getLoggedInUser(), sent as a
        // string.
        NetworkApi.getUserInfor(""+ SleepingApp.getLoggedInUser().getId(), new ResponseDataCallBack<BussinessUserBean>(BussinessUserBean.class) {
            @Override
            public void onResponse(ResponseDataBean response) {
                // A null reply is treated as a network problem. A non-success code shows the
                // server's own errmsg instead.
                if (response == null) {
                    ToastUtil.simpleToast("网络异常");
                    ShuibeiBusinessActivity.this.resultSimpleLoading(false);
                } else if (response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                    // The response data is cast to BussinessUserBean, the class passed to the
                    // callback.
                    BussinessUserBean infor = (BussinessUserBean) response.getData();
                    if (infor != null) {
                        // Earnings are divided by 100 and printed with at least two decimals in
                        // the device locale. For example, 12345 becomes 123.45 and 1500 becomes
                        // 15.00, and grouping separators follow the locale.
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMinimumFractionDigits(2);
                        mAllEarnsTv.setText(nf.format(infor.getEarnings()/100d));
                        ShuibeiBusinessActivity.this.resultSimpleLoading(true);
                    } else {
                        ToastUtil.simpleToast("网络异常");
                        ShuibeiBusinessActivity.this.resultSimpleLoading(false);
                    }
                } else {
                    ToastUtil.simpleToast(response.getErrmsg());
                    ShuibeiBusinessActivity.this.resultSimpleLoading(false);
                }
            }
            @Override
            public void onError(VolleyError error) {
                // Every failure path calls resultSimpleLoading(false) to end the loading shown at
                // the start of getUserInfor.
                ToastUtil.simpleToast("网络异常");
                ShuibeiBusinessActivity.this.resultSimpleLoading(false);
            }
        });
    }

    private void initView() {
        mAdapter = new ShuibeiBusinessItemAdapter(this,R.layout.layout_shuibeibusiness_item,new ArrayList<ShuibeiBusinessItemBean>());
        mItemsGV.setAdapter(mAdapter);
        // Clicks open other screens through BootUtil. The routing does not depend on the earnings
        // request having finished.
        mItemsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the grid index of the clicked item. Cases 0 to 3 match the four
                // items added in initData.
                switch (position){
                    case 0:
                        BootUtil.bootPromoteOrderActivity(ShuibeiBusinessActivity.this);
                        break;
                    case 1:
                        //我的团队
                        BootUtil.bootMyTeamActivity(ShuibeiBusinessActivity.this);
                        break;
                    case 2:
                        //开始推广
                        BootUtil.bootStartPromoteActivity(ShuibeiBusinessActivity.this);
                        break;
                    case 3:
                        BootUtil.bootHeroRankActivity(ShuibeiBusinessActivity.this);
                        break;
                    case 4:
                        BootUtil.bootHeroRankActivity(ShuibeiBusinessActivity.this);
                        break;
                    case 5:
                        //实名认证
                        BootUtil.bootRealNameIdentifyActivity(ShuibeiBusinessActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
