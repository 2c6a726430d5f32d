/*
 * Builds every screen inside one shared frame. onCreate installs the base layout with the
 * navigation bar and an empty content area, and the overridden setContentView calls then fill only
 * that area, so a subclass must call super.onCreate before it sets its own layout. Resume and
 * pause are reported to the analytics agent. One loading toast is made on first use and reused,
 * and resultSimpleLoading ends it. The static sendMessage and genderText are also used by
 * BaseFragment in the same package.
 */
package com.calrorix.sleeping.baseapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.view.NavigationBar;
import com.umeng.analytics.MobclickAgent;

import net.steamcrafted.loadtoast.LoadToast;

/**
 * Base of the app's screens: the navigation bar above the content, the loading toast, and the
 * code-to-text helpers that several screens share.
 */
public class BaseActivity extends AppCompatActivity {

    protected NavigationBar mNavigationBar;
    private FrameLayout mContentLayout;
    private LoadToast mSimpleLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The super call is needed here because this class's own setContentView overrides fill
        // mContentLayout, which has not been found yet at this point.
        super.setContentView(R.layout.activity_base);
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        mContentLayout = (FrameLayout) findViewById(R.id.content_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Whatever an earlier call put in the content area is removed and the navigation bar
        // stays. Before onCreate, mContentLayout is still null.
        mContentLayout.removeAllViews();
        // With attachToRoot true, the inflated views are added to mContentLayout and take their
        // layout params from it.
        getLayoutInflater().inflate(layoutResID, mContentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void setNavigationBarEnable(boolean enable) {
        // GONE takes the bar out of the layout, not just out of sight.
        mNavigationBar.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void showSimpleLoading() {
        // The toast is made once per activity and then reused. The offset and colour are set only
        // at creation, while the text is set again on every show.
        if (mSimpleLoading == null) {
            mSimpleLoading = new LoadToast(this);
            // The toast is moved down by the navigation bar's height so it appears below the bar.
            mSimpleLoading.setTranslationY((int) getResources().getDimension(R.dimen.navigationbar_height));
            mSimpleLoading.setTextColor(getResources().getColor(R.color.color_fc2463));
        }
        mSimpleLoading.setText(getResources().getString(R.string.loading_text));
        mSimpleLoading.show();
    }

    /**
     * Does nothing if no loading toast was ever shown.
     */
    public void resultSimpleLoading(boolean isSuccess) {
        if (mSimpleLoading != null) {
            if (isSuccess) {
                mSimpleLoading.success();
            } else {
                mSimpleLoading.error();
            }
        }
    }

    /**
     * Sends what with the text under the key "message".
     */
    public void handlMessage(Handler handler, int what, String message) {
        sendMessage(handler, what, message);
    }

    static void sendMessage(Handler handler, int what, String message) {
        // obtainMessage takes a Message from the global pool with its target already set to this
        // handler, so handler.sendMessage delivers it back to the same handler.
        Message msg = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 1 男, 2 女, as the edit screen sends them.
     */
    public String getGender(int gender) {
        return genderText(gender);
    }

    static String genderText(int gender) {
        switch (gender) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "--";
        }
    }

    /**
     * 等级  1：正常  2：不足  3：过多   4：严重异常  5：异常
     */
    public String getGrade(int grade) {
        switch (grade) {
            case 1:
                return "正常";
            case 2:
                return "不足";
            case 3:
                return "过多";
            case 4:
                return "严重异常";
            case 5:
                return "异常";
            default:
                return "--";
        }
    }
}
