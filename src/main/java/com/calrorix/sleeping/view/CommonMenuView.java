/*
 * Holds six menu items from a layout, sets each one's icon and label, and handles their taps. If
 * SleepingApp.getSess returns an empty session, a tap opens login. Otherwise the tap first
 * dismisses tooltips on all six items. It then starts the item's activity unless the activity
 * given to setmParentAc is already that screen, opens the store, or, for the community and online
 * items, shows a tooltip with the working text.
 */
package com.calrorix.sleeping.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.ShuibeiBusinessActivity;
import com.calrorix.sleeping.ui.healthymanagement.HealthyManagementActivity;
import com.calrorix.sleeping.utils.BootUtil;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

/**
 * Description: 功能按钮集合
 */

public class CommonMenuView extends RelativeLayout implements View.OnClickListener {

    /**
     * Container passed to every tooltip builder, with the tapped item as the anchor.
     */
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    @BindView(R.id.health_manager)
    CommonMenuItem mHealthManager;
    @BindView(R.id.health_archives)
    CommonMenuItem mHealthArchives;
    @BindView(R.id.health_business)
    CommonMenuItem mHealthBusiness;
    @BindView(R.id.health_store)
    CommonMenuItem mHealthStore;
    @BindView(R.id.health_community)
    CommonMenuItem mHealthCommunity;
    @BindView(R.id.med_online)
    CommonMenuItem mMedOnline;

    /**
     * Keeps track of shown tooltips so dissmissAllTip can find them by their anchor views.
     */
    private ToolTipsManager mToolTipsManager;

    private ToolTip.Builder currentTip;

    //纪录所在activity
    private Activity mParentAc;

    /**
     * If this is never called, mParentAc stays null, no instanceof test matches, and every item
     * starts its activity.
     */
    public void setmParentAc(Activity mParentAc) {
        this.mParentAc = mParentAc;
    }

    public CommonMenuView(Context context) {
        super(context);
        init();
    }

    public CommonMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating before bind makes the bound ids exist. The items are filled right after binding,
     * and the manager exists before any tap arrives.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_memu_view_layout, this);
        ButterKnife.bind(this);
        mToolTipsManager = new ToolTipsManager();

        mHealthManager.setIcon(R.drawable.menu_health_manager_icon);
        mHealthManager.setText(getResources().getString(R.string.menu_health_manager));

        mHealthArchives.setIcon(R.drawable.menu_health_archives_icon);
        mHealthArchives.setText(getResources().getString(R.string.menu_health_archives));


        mHealthBusiness.setIcon(R.drawable.menu_health_business_icon);
        mHealthBusiness.setText(getResources().getString(R.string.menu_health_business));

        mHealthStore.setIcon(R.drawable.menu_health_store_icon);
        mHealthStore.setText(getResources().getString(R.string.menu_health_store));

        mHealthCommunity.setIcon(R.drawable.menu_health_community_icon);
        mHealthCommunity.setText(getResources().getString(R.string.menu_health_community));

        mMedOnline.setIcon(R.drawable.menu_health_medonline_icon);
        mMedOnline.setText(getResources().getString(R.string.menu_health_med_online));
    }

    /**
     * The bind call in init attaches this method to these six ids.
     */
    @OnClick({
            R.id.health_manager, R.id.health_archives, R.id.health_business,
            R.id.health_store, R.id.health_community, R.id.med_online
    })
    @Override
    public void onClick(final View v) {
        // The login check runs before dismissal, so a tap without a session leaves any shown
        // tooltip in place.
        if (TextUtils.isEmpty(SleepingApp.getSess())) {
            BootUtil.bootLoginActivity(getContext());
        } else {
            // Clears earlier tips so that at most the tip for this tap is shown.
            dissmissAllTip();
            ToolTip.Builder tip = null;
            switch (v.getId()) {
                case R.id.health_manager:
                    if (!(mParentAc instanceof HealthyManagementActivity)) {
                        BootUtil.bootHealthyManagementActivity(getContext());
                    }
                    break;
                case R.id.health_archives:
                    if (!(mParentAc instanceof HealthyArchivesActivity)) {
                        BootUtil.bootHealthyArchivesActivity(getContext());
                    }
                    break;
                case R.id.health_business:

                    if (!(mParentAc instanceof ShuibeiBusinessActivity)) {
                        BootUtil.bootShuibeiBusinessActivity(getContext());
                    }

                    break;
                // The store opens from any host activity, with no parent check.
                case R.id.health_store:
                    BootUtil.bootStore(getContext());
                    break;
                case R.id.health_community:
                    // Both tooltip items use the same text and align value 0, anchored on the
                    // tapped item.
                    tip = createTips(v, 0);
                    mToolTipsManager.show(tip.build());
                    break;
                case R.id.med_online:
                    tip = createTips(v, 0);
                    mToolTipsManager.show(tip.build());
                    break;
                default:
            }
        }
    }

    /**
     * Returns an unbuilt builder; the caller builds it and passes the result to the manager.
     */
    private ToolTip.Builder createTips(View view, int align) {
        return new ToolTip.Builder(getContext(), view, mRootLayout,
                getResources().getString(R.string.working), align);
    }

    /**
     * Asks the manager to dismiss any tip anchored on each of the six items.
     */
    private void dissmissAllTip() {
        mToolTipsManager.findAndDismiss(mHealthManager);
        mToolTipsManager.findAndDismiss(mHealthArchives);
        mToolTipsManager.findAndDismiss(mHealthBusiness);
        mToolTipsManager.findAndDismiss(mHealthStore);
        mToolTipsManager.findAndDismiss(mHealthCommunity);
        mToolTipsManager.findAndDismiss(mMedOnline);
    }
}
