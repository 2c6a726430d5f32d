/*
 * Shows a paged ranking list that the user can switch between two time ranges and two ranking
 * kinds, fetching each page from the network and feeding it to one of two list adapters. Taps on
 * the time tabs and on the items of a lazily built popup set the shared fields type, ranktype,
 * start and isRefresh, then call getRankingList. That method picks the request and adapter by
 * ranktype, and replaces or appends rows depending on isRefresh. Every callback path ends in
 * onLoad, which stops the list indicators and recomputes start from the row count of the adapter
 * in use. Pull-to-refresh and load-more reach the same method through the XListView listener.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.HeroRankBean;
import com.calrorix.sleeping.entity.HeroRankMemberBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.ShuibeiBusiness.adapter.HeroRankListAdapter;
import com.calrorix.sleeping.ui.ShuibeiBusiness.adapter.HeroRankMemberListAdapter;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述: 英雄榜排行榜界面
 */

public class HeroRankActivity extends BaseActivity implements XListView.IXListViewListener {
    
    @BindView(R.id.time_select_wrap)
    LinearLayout mTimeLL;
    @BindView(R.id.left_tv)
    TextView     mYesterdayTv;
    @BindView(R.id.right_tv)
    TextView     mLastMonthTv;
    @BindView(R.id.rank_listview)
    XListView mRankLV;
    @BindView(R.id.type_select_wrap)
    RelativeLayout mTypeRL;
    
    private PopupWindow        mTypePopDialog;//类型选择
    private HeroRankListAdapter mAdapter;
    
    /**
     * When true, the next response replaces the adapter's rows and reattaches the adapter; when
     * false, it appends. It starts false, so the first load appends to the empty adapter, which is
     * then attached because the list has no adapter yet.
     */
    private boolean isRefresh = false;
    
    /**
     * Page size sent with every request, as the string "9".
     */
    private final int SIZE = 9;
    /**
     * Offset of the next page. It is reset to 0 whenever the list is reloaded, and otherwise set
     * by onLoad.
     */
    private int start;
    /**
     * Adapter for the member count request used when ranktype is 2; mAdapter serves the earn
     * request used when ranktype is 1, and each keeps its own rows.
     */
    private HeroRankMemberListAdapter mMemberAdapter;
    private int                       type = 1;//left_tv=1，right_tv=2
    private int                       ranktype = 1;//金额 = 1，数量 = 2
    @BindView(R.id.type_select_tv)
    TextView mTypeTV;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herorank_list);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and must
        // precede initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    
    private void initData() {
        // First load uses the defaults type 1, ranktype 1 and start 0.
        getRankingList();
    }
    
    private void initView() {
        setNavigationBarEnable(true);
        mNavigationBar.setTitle(R.string.herorank_ac_title);
        mNavigationBar.setLeftVisible();
        
        // One shared listener serves the type button, both time tabs and, later, the popup items,
        // dispatching on view id.
        mTypeRL.setOnClickListener(mOnClickListener);
        mYesterdayTv.setOnClickListener(mOnClickListener);
        mLastMonthTv.setOnClickListener(mOnClickListener);
        
        mRankLV.setXListViewListener(this);
        // Both adapters start empty and share the item layout; neither is attached here, since the
        // first successful response attaches one.
        mAdapter = new HeroRankListAdapter(this,R.layout.layout_herorank_item,new ArrayList<>());
        mMemberAdapter = new HeroRankMemberListAdapter(this,R.layout.layout_herorank_item,new ArrayList<>());
    }
    
    private void showTypeSelectDialog() {
        // The popup is built once and reused; every call shows it under the type button.
        if (mTypePopDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_herorank_typeselect,null);
            // The fourth argument makes the popup focusable. showAsDropDown wires the two options
            // on first display: each gets the shared listener and is cached as a tag on the
            // content view, so the wiring runs once. Each option also stores the other as its own
            // tag, so a click can reset its partner.
            mTypePopDialog = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true){
                @Override
                public void showAsDropDown(final View anchor) {
                    View contentView = getContentView();
                    if(contentView.getTag(R.id.typeone) == null || contentView.getTag(R.id.typetwo)==null){
                        TextView typeOne = (TextView) contentView.findViewById(R.id.type_one);
                        TextView typeTwo = (TextView) contentView.findViewById(R.id.type_two);
                        typeOne.setOnClickListener(mOnClickListener);
                        typeTwo.setOnClickListener(mOnClickListener);
                        contentView.setTag(R.id.typeone,typeOne);
                        contentView.setTag(R.id.typetwo,typeTwo);
                        typeOne.setTag(typeTwo);
                        typeTwo.setTag(typeOne);
                    }
                    super.showAsDropDown(anchor);
                }
            };
        }
        mTypePopDialog.showAsDropDown(mTypeRL);
    }
    
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.type_select_wrap:
                    showTypeSelectDialog();
                    break;
                // Time tabs set type (1 for left_tv, 2 for right_tv) and swap the container
                // background and text colors. They then reload from offset 0 and keep the current
                // ranktype.
                case R.id.left_tv:
                    mTimeLL.setBackgroundResource(R.drawable.radio_bg_normal);
                    mYesterdayTv.setTextColor(getResources().getColor(R.color.white));
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.black));
                    isRefresh = true;
                    type = 1;
                    start = 0;
                    getRankingList();
                    break;
                case R.id.right_tv:
                    mTimeLL.setBackgroundResource(R.drawable.radio_bg_changed);
                    mYesterdayTv.setTextColor(getResources().getColor(R.color.black));
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.white));
                    isRefresh = true;
                    type = 2;
                    start = 0;
                    getRankingList();
                    break;
                // The first popup item selects ranktype 2. It is painted dark with white text, its
                // partner (found through the tag set in showAsDropDown) is reset to white with
                // black text, and its label is copied to mTypeTV before a reload from offset 0.
                case R.id.type_one:
                    v.setBackgroundColor(getResources().getColor(R.color.color_444444));
                    ((TextView)v).setTextColor(getResources().getColor(R.color.white));
                    ((TextView)v.getTag()).setBackgroundColor(getResources().getColor(R.color.white));
                    ((TextView)v.getTag()).setTextColor(getResources().getColor(R.color.black));
                    mTypeTV.setText(((TextView)v).getText().toString());
                    mTypePopDialog.dismiss();
                    isRefresh = true;
                    ranktype = 2;
                    start = 0;
                    getRankingList();
                    break;
                // Mirrors type_one with the two color changes in the opposite order; ranktype
                // becomes 1, which routes requests to the earn ranking and mAdapter.
                case R.id.type_two:
                    ((TextView)v.getTag()).setBackgroundColor(getResources().getColor(R.color.white));
                    ((TextView)v.getTag()).setTextColor(getResources().getColor(R.color.black));
                    v.setBackgroundColor(getResources().getColor(R.color.color_444444));
                    ((TextView)v).setTextColor(getResources().getColor(R.color.white));
                    mTypeTV.setText(((TextView)v).getText().toString());
                    mTypePopDialog.dismiss();
                    isRefresh = true;
                    ranktype = 1;
                    start = 0;
                    getRankingList();
                    break;
                    
            }
        }
    };
    /**
     * Sends one page request chosen by ranktype, with type, start and SIZE passed as strings; for
     * example type 2 and start 18 send "2", "18", "9".
     */
    private void getRankingList(){
        showSimpleLoading();
        switch (ranktype){
            case 1:
                NetworkApi.getEarnRank(""+type,""+start,""+SIZE,new ResponseListCallBack<HeroRankBean>(HeroRankBean.class) {
                    @Override
                    public void onResponse(ResponseListBean<HeroRankBean> response) {
                        // A null response or an error code other than CODE_SUCCESS counts as
                        // failure. Null data also fails, but an empty list succeeds and is
                        // applied.
                        if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                            List<HeroRankBean> ranks = response.getData();
                            if (ranks != null) {
                                if(isRefresh){
                                    mAdapter.setData(ranks);
                                }else{
                                    mAdapter.addData(ranks);
                                }
                                // Attached on a first page, so the list shows the adapter of the
                                // current ranking type; a further page keeps the list where it is.
                                if (isRefresh || mRankLV.getAdapter() == null) {
                                    mRankLV.setAdapter(mAdapter);
                                }
                                resultSimpleLoading(true);
                            } else {
                                ToastUtil.simpleToast("加载列表失败");
                                resultSimpleLoading(false);
                            }
                            // Runs after both success and null data, so start is recomputed from
                            // the adapter's new or unchanged size either way.
                            onLoad();
                        } else {
                            ToastUtil.simpleToast("加载列表失败");
                            resultSimpleLoading(false);
                            onLoad();
                        }
                    }
            
                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.simpleToast("网络异常");
                        resultSimpleLoading(false);
                        onLoad();
                    }
                });
                break;
            case 2:
                // Member count ranking into mMemberAdapter, with the same success, failure and
                // attach rules as the earn branch.
                NetworkApi.getTeamMemberCountRank(""+type,""+start,""+SIZE,new ResponseListCallBack<HeroRankMemberBean>(HeroRankMemberBean.class) {
                    @Override
                    public void onResponse(ResponseListBean<HeroRankMemberBean> response) {
                        if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                            List<HeroRankMemberBean> ranks = response.getData();
                            if (ranks != null) {
                                if(isRefresh){
                                    mMemberAdapter.setData(ranks);
                                }else{
                                    mMemberAdapter.addData(ranks);
                                }
                                if (isRefresh || mRankLV.getAdapter() == null) {
                                    mRankLV.setAdapter(mMemberAdapter);
                                }
                                resultSimpleLoading(true);
                            } else {
                                ToastUtil.simpleToast("加载列表失败");
                                resultSimpleLoading(false);
                            }
                            onLoad();
                        } else {
                            ToastUtil.simpleToast("加载列表失败");
                            resultSimpleLoading(false);
                            onLoad();
                        }
                    }
                    
                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.simpleToast("网络异常");
                        resultSimpleLoading(false);
                        onLoad();
                    }
                });
                break;
            default:
        }
        
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        start=0;
        getRankingList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        getRankingList();
    }
    
    /**
     * Called at the end of every response and error callback. It stops both indicators whichever
     * gesture began the load and stamps the time as yyyy-MM-dd HH:mm:ss. It then sets start: a
     * first page of 9 rows gives 9, and a next page of 4 rows gives 13.
     */
    private void onLoad() {
        mRankLV.stopRefresh();
        mRankLV.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mRankLV.setRefreshTime(sdf.format(new Date()));
        // paging offset follows the list currently shown
        start = ranktype == 2 ? mMemberAdapter.getData().size() : mAdapter.getData().size();
    }
}
