/*
 * Shows the user's purchase orders as a paged list. Pull-to-refresh reloads from offset zero and
 * scrolling to the end loads the next page. Each successful page is wrapped in OrderListCell items
 * inside mListData, the same list the adapter displays. mStart, the next request offset, is reset
 * to mListData.size() after each page.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.cells.OrderListCell;
import com.calrorix.sleeping.entity.OrderDetail;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.module.recyclerview.IRecycleCell;
import com.calrorix.sleeping.module.recyclerview.SleepingRecyclerAdapter;
import com.calrorix.sleeping.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class PurchaseOrderListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * The adapter holds this same list instance, so changes here become visible through
     * notifyDataSetChanged in setAdapter.
     */
    private List<IRecycleCell> mListData;
    private SleepingRecyclerAdapter myAdapter;

    /**
     * Offset for the next request: 0 on refresh, otherwise the number of items already listed.
     */
    private int mStart;
    /**
     * Mirrors the server's more flag and drives setIsnomore, which stops further load-more
     * requests.
     */
    private Boolean mHasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order_list);
        ButterKnife.bind(this);

        // init must run first because the response callback fills mListData.
        init();
        getServerData(true);
        mNavigationBar.setTitle(R.string.order_list_activity_title);
    }

    private void init() {
        mListData = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Refresh restarts from offset 0 and load-more continues from mStart; both go through
        // getServerData.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getServerData(true);
            }

            @Override
            public void onLoadMore() {
                getServerData(false);
            }
        });
    }

    /**
     * The adapter is created on the first non-empty page only, and later pages just notify it,
     * because it wraps mListData itself.
     */
    private void setAdapter() {
        if (myAdapter == null) {
            myAdapter = new SleepingRecyclerAdapter(this, mListData);
            mRecyclerView.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests 20 orders starting at mStart. After two full pages, mStart is 40, and a refresh
     * resets it to 0 before the call.
     */
    private void getServerData(final Boolean isRefresh) {
        if (isRefresh == true) {
            mStart = 0;
        }

        NetworkApi.getPurchaseOrderList(mStart, 20,
                new ResponseListCallBack<OrderDetail>(OrderDetail.class) {
                    @Override
                    public void onResponse(ResponseListBean<OrderDetail> response) {
                        // The spinner is stopped before the result is checked, so it ends even
                        // when the server returns an error code.
                        if (isRefresh) {
                            mRecyclerView.refreshComplete();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        // A non-success code leaves the list, the offset and the more flag
                        // unchanged and shows no message.
                        if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                            List<OrderDetail> serverDataList = response.getData();
                            // A null or empty page leaves the list and the offset unchanged, and
                            // nothing is left to load.
                            if (serverDataList != null && serverDataList.size() != 0) {
                                if (isRefresh) {
                                    // The old items are cleared only once new data arrives, so a
                                    // refresh that returns nothing keeps the current list.
                                    mListData.clear();
                                }
                                addDataToList(serverDataList);
                                // Example: with 20 items shown and a next page of 20, mStart goes
                                // from 20 to 40.
                                mStart = mListData.size();
                                mHasMore = response.isMore();
                                mRecyclerView.setIsnomore(!mHasMore);
                                setAdapter();
                            } else {
                                mHasMore = false;
                                mRecyclerView.setIsnomore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        if (isRefresh) {
                            mRecyclerView.refreshComplete();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                    }
                });
    }

    /**
     * Wraps each order in its own OrderListCell, in server order.
     */
    private void addDataToList(List<OrderDetail> data) {
        for (int i = 0; i < data.size(); i++) {
            OrderListCell cell = new OrderListCell(this);
            cell.setData(data.get(i));
            mListData.add(cell);
        }
    }
}
