/*
 * Hosts four health-management pages in a ViewPager kept in step with a row of four radio buttons,
 * and lets the user choose whose data those pages show. Tapping the navigation bar's right button
 * fetches the related-user list over the network. The list shows in a drop-down popup, with the
 * logged-in user added first as "我" and only entries that have a device id kept. Picking a row
 * closes the popup and passes that user's id to every registered OnUserIdChangeListener.
 * initViewPager registers the four page fragments as those listeners, so it runs during onCreate,
 * before any popup selection can happen.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.ResponseListBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseListCallBack;
import com.calrorix.sleeping.ui.healthymanagement.adapter.HealthyManagementAdapter;
import com.calrorix.sleeping.ui.healthymanagement.adapter.RelativeUserListAdapter;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.view.CommonMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康管理主页
 */
public class HealthyManagementActivity extends BaseActivity {
    /**
     * Created lazily by addOnUserChangeListener; filled with the four page fragments in
     * initViewPager and notified in insertion order when a row in the popup is clicked.
     */
    private List<OnUserIdChangeListener> mUserIdChangeListeners;
    @BindView(R.id.menu_bottom)
    CommonMenuView mMenuView;
    @BindView(R.id.fragment_wrapper)
    ViewPager mFragmentVP;
    @BindView(R.id.radio_button_wrap)
    RadioGroup mFunRG;
    @BindView(R.id.radio_button_one)
    RadioButton mRadioOne;
    @BindView(R.id.radio_button_two)
    RadioButton mRadioTwo;
    @BindView(R.id.radio_button_three)
    RadioButton mRadioThree;
    @BindView(R.id.radio_button_four)
    RadioButton mRadioFour;
    /**
     * Built on the first showPopWindow call and reused afterwards; later calls only swap the data
     * in its list adapter.
     */
    private PopupWindow mPopupWindow;

    /**
     * Receives the id of the user picked in the popup: either the logged-in user's own id or a
     * related user's id.
     */
    public interface OnUserIdChangeListener{
        void onUserIdChange(int userId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_management);
        // Must run after setContentView and before initView, because initView and initViewPager
        // dereference the bound view fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // mNavigationBar and setNavigationBarEnable come from BaseActivity; clicks on the right
        // button are routed to mExtraOnClickListener, which opens the user picker.
        mMenuView.setmParentAc(this);
        setNavigationBarEnable(true);
        mNavigationBar.setTitle(R.string.healthymanagement_ac_title);
        mNavigationBar.setRightIcon(R.mipmap.more_icon);
        mNavigationBar.setRightButtonOnClickListener(mExtraOnClickListener);
        mNavigationBar.setRightButtonEnable(true);
        mNavigationBar.setLeftVisible();
        //ViewPager
        initViewPager();
    }

    private void initViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        RiskAssessmentFragment riskAssessmentFragment = new RiskAssessmentFragment();
        InterventionPlanFragment interventionPlanFragment = new InterventionPlanFragment();
        InterventionProcessFragment interventionProcessFragment = new InterventionProcessFragment();
        EffectAssessmentFragment effectAssessmentFragment = new EffectAssessmentFragment();
        // Page order 0 to 3 here must match radio buttons one to four, because both switch
        // statements below map positions to button ids by that order.
        addOnUserChangeListener(riskAssessmentFragment);
        addOnUserChangeListener(interventionPlanFragment);
        addOnUserChangeListener(interventionProcessFragment);
        addOnUserChangeListener(effectAssessmentFragment);
        fragments.add(riskAssessmentFragment);
        fragments.add(interventionPlanFragment);
        fragments.add(interventionProcessFragment);
        fragments.add(effectAssessmentFragment);
        HealthyManagementAdapter fragmentAdapter = new HealthyManagementAdapter(getSupportFragmentManager(), fragments);
        // With a limit equal to the page count (4), the pager keeps every page alive, so no
        // fragment is torn down while the user swipes between pages.
        mFragmentVP.setOffscreenPageLimit(fragments.size());
        mFragmentVP.setAdapter(fragmentAdapter);
        mFragmentVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step when the user swipes; with exactly four pages, no
                // position outside 0 to 3 reaches this switch.
                switch (position) {
                    case 0:
                        mFunRG.check(R.id.radio_button_one);
                        break;
                    case 1:
                        mFunRG.check(R.id.radio_button_two);
                        break;
                    case 2:
                        mFunRG.check(R.id.radio_button_three);
                        break;
                    case 3:
                        mFunRG.check(R.id.radio_button_four);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A tap switches the page. setCurrentItem also fires onPageSelected, which checks the same
        // button again, so the pager and the radio group end on the same index whichever side
        // starts the change.
        View.OnClickListener mRadioButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.radio_button_one:
                        mFunRG.check(R.id.radio_button_one);
                        mFragmentVP.setCurrentItem(0);
                        break;
                    case R.id.radio_button_two:
                        mFragmentVP.setCurrentItem(1);
                        mFunRG.check(R.id.radio_button_two);
                        break;
                    case R.id.radio_button_three:
                        mFragmentVP.setCurrentItem(2);
                        mFunRG.check(R.id.radio_button_three);
                        break;
                    case R.id.radio_button_four:
                        mFragmentVP.setCurrentItem(3);
                        mFunRG.check(R.id.radio_button_four);
                        break;
                }
            }
        };
        mRadioOne.setOnClickListener(mRadioButtonOnClickListener);
        mRadioTwo.setOnClickListener(mRadioButtonOnClickListener);
        mRadioThree.setOnClickListener(mRadioButtonOnClickListener);
        mRadioFour.setOnClickListener(mRadioButtonOnClickListener);
        // When the group's selection moves, this fires for both the old and the new button: the
        // newly checked one turns color_0c6ed1 and the one left unchecked turns white.
        final CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    buttonView.setTextColor(getResources().getColor(R.color.color_0c6ed1));
                }else{
                    buttonView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        };
        mRadioOne.setOnCheckedChangeListener(mCheckedChangeListener);
        mRadioTwo.setOnCheckedChangeListener(mCheckedChangeListener);
        mRadioThree.setOnCheckedChangeListener(mCheckedChangeListener);
        mRadioFour.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    /**
     * Only a click from a view with id right_button_layout loads the user list; clicks with any
     * other id are ignored.
     */
    private View.OnClickListener mExtraOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.right_button_layout:
                    getRelativeUserList();
                    break;
            }
        }
    };

    private void getRelativeUserList() {
        // The request is asynchronous; the popup is shown only from the success callback, after
        // the response arrives.
        NetworkApi.getRelativeUserList(new ResponseListCallBack<RelativeUserBean>(RelativeUserBean.class){

            @Override
            public void onResponse(ResponseListBean response) {
                // A null response is dropped with no feedback. A success code with null data shows
                // a fixed failure toast. Any other error code shows the server's errmsg.
                if(response != null){
                    if(response.getErrcode() == NetworkApi.CODE_SUCCESS){
                        List<RelativeUserBean> users = response.getData();
                        if(users != null){
                            // The popup is anchored under the navigation bar's right icon, which
                            // is the button the user tapped.
                            showPopWindow(mNavigationBar.getRightIcon(),users);
                        }else{
                            ToastUtil.simpleToast("加载关联用户列表失败");
                        }
                    }else{
                        ToastUtil.simpleToast(response.getErrmsg());
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.simpleToast("加载关联用户列表失败");
            }
        });
    }

    /**
     * Example: users A (deviceId "d1"), B (deviceId "") and C (deviceId "null") give results [me,
     * A]. The logged-in user is always first, so the list is never empty.
     */
    private void showPopWindow(View v, List<RelativeUserBean> users) {
        List<RelativeUserBean> results = new ArrayList<RelativeUserBean>();
        RelativeUserBean me = new RelativeUserBean(SleepingApp.getLoggedInUser().getId(),"我",SleepingApp.getLoggedInUser().getCellphone());
        results.add(me);
        for (RelativeUserBean bean : users){
            if(!TextUtils.isEmpty(bean.getDeviceId()) && !"null".equals(bean.getDeviceId())){
                results.add(bean);
            }
        }
        if(mPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_healthymanagement_popwindow, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background together with focusable lets a touch outside the popup or the
            // back key dismiss it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setFocusable(true);
            ListView userlv = (ListView) contentView.findViewById(R.id.relative_user_lv);
            // Captured by the click listener; because that listener reads adapter.getData() at
            // click time, later setData calls still map clicked positions to the current list.
            final RelativeUserListAdapter adapter = new RelativeUserListAdapter(this, R.layout.layout_relativeuser_select_item, results);
            userlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mPopupWindow.dismiss();
                    for(OnUserIdChangeListener l : mUserIdChangeListeners){
                        if(l != null){
                            // Every registered listener gets the same id. Each lookup reads the
                            // adapter's current list, so the position refers to the rows actually
                            // shown.
                            l.onUserIdChange(adapter.getData().get(position).getId());
                        }
                    }
                }
            });
            userlv.setAdapter(adapter);
        }else{
            // Reuse path: the adapter installed on the first call is fetched back from the
            // ListView and given the newly filtered list.
            View contentView = mPopupWindow.getContentView();
            ListView userlv = (ListView) contentView.findViewById(R.id.relative_user_lv);
            RelativeUserListAdapter adapter = (RelativeUserListAdapter) userlv.getAdapter();
            adapter.setData(results);
        }
        // Calling showAsDropDown again on a window that is already visible is skipped here.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(v);
        }
    }

    /**
     * Duplicates are not checked, so adding the same listener twice makes it receive each user
     * change twice.
     */
    public void addOnUserChangeListener(OnUserIdChangeListener l){
        if(mUserIdChangeListeners == null){
            mUserIdChangeListeners = new ArrayList<>();
        }
        mUserIdChangeListeners.add(l);
    }

    /**
     * Does nothing when no listener was ever added; otherwise removes one matching entry.
     */
    public void removeOnUserChangeListener(OnUserIdChangeListener l){
        if(mUserIdChangeListeners != null){
            mUserIdChangeListeners.remove(l);
        }
    }
}
