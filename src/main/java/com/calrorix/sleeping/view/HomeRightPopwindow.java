/*
 * A wrap-content popup with three action rows (purchase, linked account and device binding) and a
 * list of users to switch to. init inflates the content, wires the three rows to onClick, and
 * fills the list once through initFocusLayout from the logged-in user and
 * SleepingApp.getFocusUsers. The list therefore reflects the state at construction time. onClick
 * sends a user without a session to login; otherwise it opens a dialog or activity for the tapped
 * row and closes the popup after each of the three actions.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.dialog.HomeInputDialog;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.sleeping.utils.BootUtil;

import java.util.List;

public class HomeRightPopwindow extends PopupWindow implements View.OnClickListener {
    private LinearLayout mFocusListLayout;
    private Context mContext;

    public HomeRightPopwindow(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with no parent; the popup holds it once setContentView runs at the end of init.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout
                .home_navigation_popwindow_layout, null);
        mFocusListLayout = (LinearLayout) contentView.findViewById(R.id.focus_person_layout);
        contentView.findViewById(R.id.purchase_layout).setOnClickListener(this);
        contentView.findViewById(R.id.contact_acount_layout).setOnClickListener(this);
        contentView.findViewById(R.id.bind_device_layout).setOnClickListener(this);
        initFocusLayout();


        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves the inflated layout as the only visible backdrop.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // An empty session sends any row to login, and this branch leaves the popup open.
        if (TextUtils.isEmpty(SleepingApp.getSess())) {
            BootUtil.bootLoginActivity(mContext);
        } else {
            switch (v.getId()) {
                case R.id.purchase_layout:
                    // An inviter id of 0 opens the TYPE_RECOMMEND dialog instead of the purchase screen.
                    if (SleepingApp.getLoggedInUser().getInviterId() == 0) {
                        showSetRecommentDialog(HomeInputDialog.TYPE_RECOMMEND);
                    } else {
                        BootUtil.bootPurchaseActivity(mContext, PurchaseActivity.STATUS_PAY, null);
                    }
                    dismiss();
                    break;
                case R.id.contact_acount_layout:
                    // Opens the TYPE_FOCUS_ACCOUNT dialog.
                    showSetRecommentDialog(HomeInputDialog.TYPE_FOCUS_ACCOUNT);
                    dismiss();
                    break;
                case R.id.bind_device_layout:
                    User user = SleepingApp.getLoggedInUser();
                    // A missing birthday sends the user to edit their info first. Without a device
                    // id, the TYPE_BIND_DEVUCE dialog opens. Otherwise the user goes to change the bound
                    // device.
                    if (TextUtils.isEmpty(user.getBirthday())) {
                        BootUtil.bootEditInfoActivity(mContext);
                    } else {
                        if (TextUtils.isEmpty(user.getDeviceId())) {
                            HomeInputDialog mMaterialDialog = new HomeInputDialog(mContext, HomeInputDialog.TYPE_BIND_DEVUCE);
                            mMaterialDialog.show();
                        } else {
                            BootUtil.bootChangeBindDeviceActivity(mContext);
                        }
                    }
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Creates and shows a HomeInputDialog of the given type.
     */
    private void showSetRecommentDialog(int type) {
        HomeInputDialog mMaterialDialog = new HomeInputDialog(mContext, type);
        mMaterialDialog.show();
    }


    /**
     * When the logged-in user has a device id, their own row comes first, followed by one row for
     * each focus user. A null or empty focus list adds no further rows. Each row is given this
     * popup, so tapping a row closes it.
     */
    private void initFocusLayout() {
        String deviceId = SleepingApp.getLoggedInUser().getDeviceId();
        //判断当前是否是绑定状态
        if (!TextUtils.isEmpty(deviceId)) {
            HomePopFocusListItem itemSelf = new HomePopFocusListItem(mContext, SleepingApp.getLoggedInUser
                    (), this);
            mFocusListLayout.addView(itemSelf);
        }
        List<User> mFocusList = SleepingApp.getFocusUsers();
        if (mFocusList != null && mFocusList.size() != 0) {
            for (User user : mFocusList) {
                HomePopFocusListItem item = new HomePopFocusListItem(mContext, user, this);
                mFocusListLayout.addView(item);
            }
        }
    }
}
