/*
 * Loads system messages page by page into an XListView. onCreate makes the first request;
 * pull-to-refresh resets the offset to 0 and replaces the rows, while load-more appends the next
 * page. The shared fields isRefresh and start steer getNotifications. onLoad runs after every
 * reply or error and resets start to the number of rows now held, so the next load-more asks for
 * the rows after them.
 */
package com.calrorix.sleeping.module.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.NotificationBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The system messages, paged: refresh reloads from offset 0, load-more appends after the rows
 * shown. A tap opens the message.
 */
public class NotifycationListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * This is the page size asked of the server. For example, with 40 rows shown, load-more asks
     * for offset 40 and size 20.
     */
    private static final int SIZE = 20;

    private XListView mListView;
    private NotificationAdapter mAdapter;
    /**
     * It is false at first, so the first load appends to the empty list, which has the same effect
     * as replacing it.
     */
    private boolean isRefresh = false;
    /**
     * This is the offset of the next request. onRefresh sets it to 0, and onLoad sets it to the
     * adapter's row count.
     */
    private int start;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        mNavigationBar.setTitle(R.string.notification_list_title);
        mListView = (XListView) findViewById(R.id.notification_listview);
        mAdapter = new NotificationAdapter(this, R.layout.layout_notification_item, new ArrayList<NotificationBean>());
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the header is row 0
                NotificationBean bean = mAdapter.getItem(position - 1);
                // The message text and its relation id go to the detail screen. The relation id is
                // empty for messages that are not follow requests, so that screen hides its
                // buttons.
                BootUtil.bootNotificaitonDetailActivity(NotifycationListActivity.this, bean.getContent(), bean.getRelationId());
            }
        });
        getNotifications();
    }

    private void getNotifications() {
        showSimpleLoading();
        NetworkApi.getNotificationList(start, SIZE, new ResponseListCallBack<NotificationBean>(NotificationBean.class) {
            @Override
            public void onResponse(ResponseListBean<NotificationBean> response) {
                // A null reply, a non-success errcode and a null data list all count as failure.
                // An empty list counts as success and adds nothing when appended.
                List<NotificationBean> list = response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS ? response.getData() : null;
                if (list != null) {
                    if (isRefresh) {
                        // A refresh replaces the rows so that old messages disappear; load-more
                        // appends the new page instead.
                        mAdapter.setData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    resultSimpleLoading(true);
                } else {
                    ToastUtil.simpleToast(getResources().getString(R.string.operation_failed));
                    resultSimpleLoading(false);
                }
                // This runs on success and on failure alike, so the list's refresh and load-more
                // indicators always stop.
                onLoad();
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.simpleToast(getResources().getString(R.string.network_err));
                resultSimpleLoading(false);
                onLoad();
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        start = 0;
        getNotifications();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        getNotifications();
    }

    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // The header's last-update time uses the device's default locale and time zone.
        mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // start follows the rows actually held, not start plus SIZE. For example, a 20-row refresh
        // followed by a 7-row page gives start 27. After a failed refresh, start returns to the
        // old row count.
        start = mAdapter.getData().size();
    }
}
