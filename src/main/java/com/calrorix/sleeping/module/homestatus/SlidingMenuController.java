/*
 * Hangs a left-side SlidingMenu on an activity, with a SlidingMenuContentView as the menu, and
 * opens or closes it. attach must run before toggle. toggle refreshes the login text and unread
 * badge first, so the panel shows current state when it opens.
 */
package com.calrorix.sleeping.module.homestatus;

import android.app.Activity;

import com.calrorix.sleeping.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingMenuController {
    private SlidingMenuContentView mSlidingMenuContentView;
    private SlidingMenu slidingMenu;

    public void attach(Activity activity) {
        mSlidingMenuContentView = new SlidingMenuContentView(activity);
        slidingMenu = new SlidingMenu(activity);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // TOUCHMODE_NONE turns off swiping over the content, so opening depends on calls such as
        // toggle().
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_behind_width);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(mSlidingMenuContentView);
    }

    public void toggle() {
        // Refreshing here picks up logins and messages that arrived after attach, because the
        // content view fills these fields only once when it is built.
        mSlidingMenuContentView.refreshLoginStatus();
        mSlidingMenuContentView.checkUnreadNum();
        slidingMenu.toggle();
    }


}
