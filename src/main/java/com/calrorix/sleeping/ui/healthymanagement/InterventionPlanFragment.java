/*
 * Tab listing a user's intervention plans and opening the plan form to add or edit one. The list
 * starts empty and is filled from the server on every onResume, so it reloads when the user
 * returns from the form. The user id starts as the logged-in user's and is replaced by the host
 * activity through onUserIdChange, which reloads only while the tab is visible. A footer button
 * opens the form in create mode, and a row tap opens it with that row's plan.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.InterventionPlanBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.healthymanagement.adapter.InterventionPlanAdapter;
import com.calrorix.sleeping.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 干预计划tab
 */

public class InterventionPlanFragment extends BaseFragment implements HealthyManagementActivity.OnUserIdChangeListener{
    private final String TAG = getClass().getSimpleName();
    private InterventionPlanAdapter mAdapter;
    private int userId;
    @BindView(R.id.plan_listview)
    ListView mPlanLV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intervention_plan,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPlanLists();
    }

    private void initView() {
        // Set here once at view creation; later changes arrive only through onUserIdChange.
        userId = SleepingApp.getLoggedInUser().getId();
        Button button = new Button(getContext());
        button.setBackgroundResource(R.drawable.common_blue_bg);
        button.setTextSize(getResources().getDimensionPixelSize(R.dimen.ts45) / 2);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setGravity(Gravity.CENTER);
        button.setText(getResources().getString(R.string.plan_add));
        button.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPlan(null);
            }
        });
        // The footer is added before setAdapter, as ListView on older platform versions requires.
        // It has its own click listener, while the item listener below handles plan rows.
        mPlanLV.addFooterView(button);
        mPlanLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With no header views, position indexes the adapter's data directly.
                addPlan(mAdapter.getData().get(position));
            }
        });
        mAdapter = new InterventionPlanAdapter(getContext(),R.layout.layout_intervention_plan_item,new ArrayList<InterventionPlanBean>());
        mPlanLV.setAdapter(mAdapter);

    }


    /**
     * A null plan is still stored under "plan", so the form always gets a Bundle and stays in
     * create mode.
     */
    private void addPlan(InterventionPlanBean plan) {
        Intent intent = new Intent(getActivity(), InterventionPlanAddActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("plan",plan);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void getPlanLists() {
        // The screen that showed the loading; the answer may come once the fragment is detached.
        final BaseActivity activity = (BaseActivity) getActivity();
        NetworkApi.getInterventionPlanList(userId + "", new ResponseListCallBack<InterventionPlanBean>(InterventionPlanBean.class) {
            @Override
            public void onResponse(ResponseListBean<InterventionPlanBean> response) {
                // Failure ends the loading state as failed, whether from a null or non-success
                // reply, a null data list or a network error. Only a non-null list replaces the
                // adapter data and ends loading as successful.
                if (response == null || response.getErrcode() != NetworkApi.CODE_SUCCESS){
                    ToastUtil.simpleToast("加载列表失败");
                    activity.resultSimpleLoading(false);
                    onLoad();
                    return;
                }
                List<InterventionPlanBean> plans = response.getData();
                if (plans != null){
                    mAdapter.setData(plans);
                    activity.resultSimpleLoading(true);
                } else {
                    ToastUtil.simpleToast("加载列表失败");
                    activity.resultSimpleLoading(false);
                }
                onLoad();

            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.simpleToast("网络异常");
                activity.resultSimpleLoading(false);
                onLoad();
            }
        });
    }

    private void onLoad() {

    }

    @Override
    public void onUserIdChange(int userId) {
        // The id is stored even while the tab is hidden, so the next onResume loads the list for
        // the new user.
        this.userId = userId;
        if (isVisible())
            getPlanLists();
    }
}
