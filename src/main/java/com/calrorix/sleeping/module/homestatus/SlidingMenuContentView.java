/*
 * Builds the side-menu panel. It inflates its layout into itself, binds child views with
 * ButterKnife, then labels each SlidingMenuItemView and fills in the version, unread-count and
 * login fields. checkUnreadNum and refreshLoginStatus read shared state from UnreadMsgController
 * and SleepingApp. They are public so the owner can run them again each time the menu opens. Most
 * click handlers launch an activity through BootUtil. logout also clears the stored session and
 * user and finishes the host activity.
 */
package com.calrorix.sleeping.module.homestatus;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.module.message.UnreadMsgController;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.sleeping.utils.SystemUtil;

public class SlidingMenuContentView extends LinearLayout {

    /**
     * The generated binding assigns these fields when ButterKnife.bind runs in init(). They are
     * null before that, and they are package-private so the binding can reach them.
     */
    @BindView(R.id.message)
    SlidingMenuItemView mMessage;
    @BindView(R.id.my_device)
    SlidingMenuItemView mDevice;
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.about)
    SlidingMenuItemView mAbout;
    @BindView(R.id.help)
    SlidingMenuItemView mHelp;
    @BindView(R.id.sugesstion)
    SlidingMenuItemView mSuggestion;
    @BindView(R.id.my_orders)
    SlidingMenuItemView mPurchaseOrders;
    @BindView(R.id.version)
    SlidingMenuItemView mVersion;

    /**
     * Every constructor ends in init(), so the view works whether it is built in code, as
     * SlidingMenuController does, or inflated from XML.
     */
    public SlidingMenuContentView(Context context) {
        super(context);
        init();
    }

    public SlidingMenuContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingMenuContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root places the layout's views under this LinearLayout, where
        // bind() looks for them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.slidingmenu_content_layout, this);
        // Must follow inflation, because every setter call below uses the bound fields.
        ButterKnife.bind(this);
        mDevice.setIcon(R.drawable.slidingmenu_item_icon_device);
        mDevice.setText(getResources().getString(R.string.slidingmenu_item_text_device));
        mPurchaseOrders.setIcon(R.drawable.slidingmenu_item_icon_order);
        mPurchaseOrders.setText(getResources().getString(R.string.slidingmenu_item_text_order));
        mMessage.setIcon(R.drawable.slidingmenu_item_icon_message);
        mMessage.setText(getResources().getString(R.string.slidingmenu_item_text_message));
        checkUnreadNum();
        mHelp.setIcon(R.drawable.slidingmenu_item_icon_help);
        mHelp.setText(getResources().getString(R.string.slidingmenu_item_text_help));
        mVersion.setIcon(R.drawable.slidingmenu_item_icon_version);
        mVersion.setText(getResources().getString(R.string.slidingmenu_item_text_version));
        // Only the version item shows a description: "v" plus the app's version name, so a version
        // name of 1.2 shows as v1.2.
        mVersion.setDescTextEnable(true);
        mVersion.setDsecText("v" + SystemUtil.getVersionName(getContext()));
        mAbout.setIcon(R.drawable.slidingmenu_item_icon_adout);
        mAbout.setText(getResources().getString(R.string.slidingmenu_item_text_about));
        mSuggestion.setIcon(R.drawable.slidingmenu_item_icon_suggestion);
        mSuggestion.setText(getResources().getString(R.string.slidingmenu_item_text_suaggestion));

        // Fills the phone label for whoever is logged in when the view is built. Later logins need
        // another call, which SlidingMenuController.toggle makes.
        refreshLoginStatus();
    }

    /**
     * Shows the badge only for a positive count. A count of 3 shows "+3", while 0 or a negative
     * count hides the badge.
     */
    public void checkUnreadNum() {
        int unreadNum = UnreadMsgController.getInstance().getUnreadNumbers();
        if (unreadNum > 0) { //有未读消息
            mMessage.setUnreadNumberEnable(true);
            mMessage.setUnReadNumber(unreadNum);
        } else {
            mMessage.setUnreadNumberEnable(false);
        }

    }

    /**
     * Shows the logged-in user's cellphone, or the need_login string when SleepingApp has no
     * logged-in user.
     */
    public void refreshLoginStatus() {
        User mUser = SleepingApp.getLoggedInUser();
        if (mUser == null) {
            mPhoneNumber.setText(R.string.need_login);
        } else {
            mPhoneNumber.setText(mUser.getCellphone());
        }
    }

    /**
     * Starts the login screen first, then clears the stored sess and user preferences and the
     * in-memory session and user. The host is finished only when the context is an Activity, which
     * leaves the login screen on top.
     */
    @OnClick(R.id.bt_logout)
    void logout() {
        BootUtil.bootLoginActivity(getContext());
        PreferencesUtil.putString(getContext(), "sess", null);
        SleepingApp.clearSess();
        PreferencesUtil.putString(getContext(), "user", null);
        SleepingApp.setUser(null);

        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }

    }

    /**
     * Like the handlers below, this only starts its screen through BootUtil. The generated binding
     * wraps each handler in a debouncing click listener.
     */
    @OnClick(R.id.my_orders)
    void toOrderList() {
        BootUtil.bootOrderListActivity(getContext());
    }

    @OnClick(R.id.sugesstion)
    void toFeedBack() {
        BootUtil.bootFeedBackActivity(getContext());
    }

    /**
     * Resets the controller's unread count before opening the notification list. The badge itself
     * changes only on the next checkUnreadNum call.
     */
    @OnClick(R.id.message)
    void toNotificaitonList() {
        UnreadMsgController.getInstance().clearUnreadNumber();
        BootUtil.bootNotificationList(getContext());
    }

    @OnClick(R.id.my_device)
    void toChangeDevice() {
        BootUtil.bootChangeBindDeviceActivity(getContext());
    }

    @OnClick(R.id.help)
    void toHelp() {
        BootUtil.bootHelpActivity(getContext());
    }

    @OnClick(R.id.about)
    void toAbout() {
        BootUtil.bootAboutActivity(getContext());
    }


}
