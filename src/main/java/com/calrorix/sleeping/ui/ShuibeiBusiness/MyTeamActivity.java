/*
 * Shows the user's team members in a pull-to-refresh, load-more list with a member count, fetched
 * page by page from NetworkApi.getTeamMemberList. onCreate binds views, sets up the adapter and
 * the list listener, then requests the first page. Refresh and load-more both go through
 * getMyTeamLists, and the isRefresh flag decides whether a page replaces the adapter data or is
 * added to it. After each reply, success or failure, onLoad stops both list indicators, sets the
 * next start offset from the adapter's size and updates the count text.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.MyTeamListBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.ShuibeiBusiness.adapter.MyTeamListAdapter;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTeamActivity extends BaseActivity implements XListView.IXListViewListener{
    @BindView(R.id.myteam_listview)
    XListView mTeamLV;
    @BindView(R.id.team_member_count_tv)
    TextView mTeamMemberCountTv;

    private MyTeamListAdapter mAdapter;
    /**
     * Stays false for the first load, so the first page is appended to the empty list. Only
     * onRefresh sets it to true, and onLoadMore sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Offset of the next page. onLoad resets it to the number of rows shown, so after a first full
     * page of 9 rows, load-more asks for rows from 9.
     */
    private int start;
    /**
     * Rows asked for per request, sent to the server as a string.
     */
    private final int SIZE =  9;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myteam_list);
        ButterKnife.bind(this);
        // initView must run first because it creates mAdapter, which the response handler and
        // onLoad both use.
        initView();
        initData();
    }


    private void initData() {
        getMyTeamLists();
    }

    private void initView() {
        setNavigationBarEnable(true);
        mNavigationBar.setTitle(R.string.myteam_ac_title);
        mNavigationBar.setLeftVisible();
        mAdapter = new MyTeamListAdapter(this,R.layout.layout_myteam_list_item,new ArrayList<MyTeamListBean>());
        mTeamLV.setAdapter(mAdapter);
        mTeamLV.setXListViewListener(this);
    }

    private void getMyTeamLists() {
        showSimpleLoading();
        NetworkApi.getTeamMemberList("" + start, "" + SIZE, new ResponseListCallBack<MyTeamListBean>(MyTeamListBean.class) {
            @Override
            public void onResponse(ResponseListBean<MyTeamListBean> response) {
                // A null reply or a non-success code still calls onLoad, so the list's refresh and
                // load-more spinners stop.
                if (response == null || response.getErrcode() != NetworkApi.CODE_SUCCESS) {
                    ToastUtil.simpleToast("加载列表失败");
                    MyTeamActivity.this.resultSimpleLoading(false);
                    onLoad();
                } else {
                    List<MyTeamListBean> members = response.getData();
                    if (members != null) {
                        if (isRefresh) {
                            mAdapter.setData(members);
                        } else {
                            mAdapter.addData(members);
                        }
                        MyTeamActivity.this.resultSimpleLoading(true);
                    } else {
                        ToastUtil.simpleToast("加载列表失败");
                        MyTeamActivity.this.resultSimpleLoading(false);
                    }
                    // Runs whether or not data was present, which ends the pull indicators and
                    // moves start.
                    onLoad();
                }
            }
            @Override
            public void onError(VolleyError error) {
                ToastUtil.simpleToast("网络异常");
                MyTeamActivity.this.resultSimpleLoading(false);
                onLoad();
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        start = 0;
        getMyTeamLists();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        getMyTeamLists();
    }

    private void onLoad() {
        mTeamLV.stopRefresh();
        mTeamLV.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTeamLV.setRefreshTime(sdf.format(new Date()));
        start = mAdapter.getData().size();
        mTeamMemberCountTv.setText("共"+mAdapter.getData().size()+"人");
    }
}
