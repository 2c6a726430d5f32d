/*
 * Lists the user's promotion orders in a pull-to-refresh, load-more list paged through
 * NetworkApi.getPromoteOrderList. onCreate binds views and builds the adapter, then fetches the
 * first page. onRefresh and onLoadMore both reuse getPromoteOrderLists, and the shared isRefresh
 * flag decides whether the reply replaces the adapter's rows or is appended to them. Every reply
 * path ends in onLoad, which stops both list indicators and sets start to the row count, so the
 * next load-more continues after the rows already shown.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.PromoteOrderBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.ShuibeiBusiness.adapter.PromoteOrderAdapter;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PromoteOrderActivity extends BaseActivity implements XListView.IXListViewListener{

    @BindView(R.id.order_listview)
    XListView mOrderLV;

    private PromoteOrderAdapter mAdapter;
    private boolean isRefresh = false;
    /**
     * Next page offset. For example, after pages of 9 and 4 rows it is 13, so load-more sends
     * start 13 with size 9.
     */
    private int start;
    private final int SIZE =  9;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoteorder_list);
        ButterKnife.bind(this);
        initView();
        // initView must come before initData, since the response callback writes into mAdapter.
        initData();
    }

    private void initData() {
        getPromoteOrderLists();
    }

    private void getPromoteOrderLists() {
        showSimpleLoading();
        NetworkApi.getPromoteOrderList("" + start, "" + SIZE, new ResponseListCallBack<PromoteOrderBean>(PromoteOrderBean.class) {
            @Override
            public void onResponse(ResponseListBean<PromoteOrderBean> response) {
                if (response == null || response.getErrcode() != NetworkApi.CODE_SUCCESS) {
                    ToastUtil.simpleToast("加载列表失败");
                    PromoteOrderActivity.this.resultSimpleLoading(false);
                    onLoad();
                } else {
                    List<PromoteOrderBean> orders = response.getData();
                    if (orders != null) {
                        // After a refresh, isRefresh stays true until onLoadMore clears it, so any
                        // reply before that replaces the rows.
                        if (isRefresh) {
                            mAdapter.setData(orders);
                        } else {
                            mAdapter.addData(orders);
                        }
                        PromoteOrderActivity.this.resultSimpleLoading(true);
                    } else {
                        ToastUtil.simpleToast("加载列表失败");
                        PromoteOrderActivity.this.resultSimpleLoading(false);
                    }
                    onLoad();
                }
            }
            @Override
            public void onError(VolleyError error) {
                ToastUtil.simpleToast("网络异常");
                PromoteOrderActivity.this.resultSimpleLoading(false);
                onLoad();
            }
        });
    }

    private void initView() {
        setNavigationBarEnable(true);
        mNavigationBar.setTitle(R.string.promote_orderlist_ac_title);
        mNavigationBar.setLeftVisible();
        mOrderLV.setXListViewListener(this);
        mAdapter = new PromoteOrderAdapter(this,R.layout.layout_promoteorder_item,new ArrayList<PromoteOrderBean>());
        mOrderLV.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Offset 0 combined with isRefresh true makes the reply replace the whole list instead of
        // appending to it.
        start = 0;
        getPromoteOrderLists();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        getPromoteOrderLists();
    }

    private void onLoad() {
        mOrderLV.stopRefresh();
        mOrderLV.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mOrderLV.setRefreshTime(sdf.format(new Date()));
        // Also runs after failed replies, where the size is unchanged, so a failed load-more asks
        // for the same offset again.
        start = mAdapter.getData().size();
    }
}
