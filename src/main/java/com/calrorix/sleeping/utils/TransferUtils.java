/*
 * Turns a URI delivered by a server push into an Intent for an in-app screen.
 * ParseOutsideUriDataIntoIntent uses the URI's path as a route key, matches it against the route
 * constants, and fills the caller's Intent with a target class (or, for external links, a VIEW
 * action and data URI) plus the extras that screen reads. Unknown routes, missing parameters or
 * any exception yield null. For web links that carry a sess parameter, parseUri swaps in the
 * current session from SleepingApp before the link is used. The single instance is created lazily
 * and holds no data.
 */
package com.calrorix.sleeping.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.module.message.NotifucationItemDetailActivity;
import com.calrorix.sleeping.module.message.NotifycationListActivity;
import com.calrorix.sleeping.ui.DailyPushDetailsActivity;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.WebViewActivity;
import com.calrorix.sleeping.ui.WeeklyHealthDetailActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * 服务器推送的外部Uri转到应用内的内部结构的工具类。
 * <p/>
 * 该类使用了单例模式
 * 使用范例：
 * Intent intent = new Intent();
 * Intent parserIntent = TransferUtils.getInstance().ParseOutsideUriDataIntoIntent(CurrentActivity.this, intent, ActiveUri);
 */
public class TransferUtils {
    /**
     * Created lazily by getInstance and guarded by that method's lock.
     */
    private static TransferUtils mTransferUtils;

    /**
     * 外部HOME名称
     */
    public static final String HOME = "home";
    /**
     * 跳转外部的WebView的名称
     */
    public static final String LINK = "/link";

    /**
     * 跳转外部出APP的名称
     */
    public static final String LINK_EXTERNAL = "/link/external";

    /**
     * 系统消息列表
     */
    public static final String SYSTEM_MSG_LIST = "sys-msg-list";

    /**
     * 好友申请
     */
    public static final String APP_CONNECT = "apply-connect";
    /**
     * 周报
     */
    public static final String WEEK_REPORT = "week-report";
    /**
     * 日推
     */
    public static final String DAILY_PUSH = "daily-push";

    /**
     * Private so that instances come only from getInstance.
     */
    private TransferUtils() {
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static synchronized TransferUtils getInstance() {
        // Because getInstance is synchronized, the null check and the creation happen atomically,
        // so concurrent first calls still create exactly one instance.
        if (mTransferUtils == null) {
            mTransferUtils = new TransferUtils();
        }
        return mTransferUtils;
    }

    /**
     * 将外部Uri转为内部Uri并返回相应的Intent,如果失败或者没有实现该功能的Uri则返回null.
     *
     * @param context  APP的上下文
     * @param intent   需要装载数据的Intent
     * @param outerUri 外部的PUSH过来的Uri
     * @return 返回初版处理过后的Intent, 如果失败或者没有实现该功能的Uri则返回null<br>
     *         由于转化后的逻辑并不确定，所有，所有这里的Intent只做了初步的处理, 如：{@link Intent#setClass(Context, Class)},{@link Intent#setData(Uri)}
     */
    public Intent ParseOutsideUriDataIntoIntent(Context context, Intent intent, String outerUri) {
        try {
            // A null Intent or a null or empty URI string returns null before any parsing.
            if (intent == null || TextUtils.isEmpty(outerUri)) {
                return null;
            }
            Uri outerUriObj = Uri.parse(outerUri);
            if (outerUriObj == null) {
                return null;
            }
            // The switch compares the path with String.equals, so it must match a constant
            // exactly, case included; a URI with no path gives null here, the switch throws
            // NullPointerException, and the catch turns that into a null return.
            String path = outerUriObj.getPath();
            // Only the link case puts anything in this bundle; it is merged into the extras at the
            // end, so for every other route it adds nothing.
            Bundle bundle = new Bundle();
            switch (path) {
                case HOME:// 首页面
                    intent.setClass(context, HomeActivity.class);
                    break;
                case LINK:// http链接
                    String url = outerUriObj.getQueryParameter("url");
                    if (TextUtils.isEmpty(url)) {
                        return null;
                    }
                    outerUriObj = Uri.parse(url);
                    String sess = outerUriObj.getQueryParameter("sess");
                    if (!TextUtils.isEmpty(sess)) {
                        // Only a link that already carries a non-empty sess gets the current
                        // session; a link without one is passed on unchanged.
                        outerUriObj = parseUri(outerUriObj);
                    }
                    bundle.putString("url", outerUriObj.toString());
                    intent.setClass(context, WebViewActivity.class);
                    break;
                case LINK_EXTERNAL:
                    url = outerUriObj.getQueryParameter("url");
                    if (TextUtils.isEmpty(url)) {
                        return null;
                    }
                    outerUriObj = Uri.parse(url);
                    sess = outerUriObj.getQueryParameter("sess");
                    if (!TextUtils.isEmpty(sess)) {
                        outerUriObj = parseUri(outerUriObj);
                    }
                    // No class is set, so the system resolves the VIEW action against the data URI
                    // and the link opens in another app, such as a browser.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(outerUriObj);
                    break;
                case SYSTEM_MSG_LIST://系统消息列表
                    intent.setClass(context, NotifycationListActivity.class);
                    break;
                case APP_CONNECT://好友关系申请详情页
                    // Both relationId and content are required; they become the "id" and "title"
                    // extras that BootUtil.bootNotificaitonDetailActivity also uses.
                    String RelationId = outerUriObj.getQueryParameter("relationId");
                    String content = outerUriObj.getQueryParameter("content");
                    if (TextUtils.isEmpty(RelationId) || TextUtils.isEmpty(content)) {
                        return null;
                    }
                    intent.putExtra("id", RelationId);
                    intent.putExtra("title", content);
                    intent.setClass(context, NotifucationItemDetailActivity.class);
                    break;
                case WEEK_REPORT://周报
                    String weekTime = outerUriObj.getQueryParameter("weekTime");
                    // Long.decode reads decimal, hex (0x or #) and leading-zero octal, so "010"
                    // becomes 8; a missing or non-numeric weekTime throws and ends in the catch,
                    // which returns null.
                    String finalTime = TimeUtil.milliToDashDate(Long.decode(weekTime));
                    if (TextUtils.isEmpty(weekTime)) {
                        return null;
                    }
                    intent.putExtra("weeklyDate", finalTime);
                    intent.setClass(context, WeeklyHealthDetailActivity.class);
                    break;
                case DAILY_PUSH://日报
                    // date is passed through as text without parsing, and unlike BootUtil's
                    // daily-push launcher no "dailyPushDateForSleep" extra is set.
                    String dayDate = outerUriObj.getQueryParameter("date");
                    if (TextUtils.isEmpty(dayDate)) {
                        return null;
                    }
                    intent.putExtra("dailyPushDate", dayDate);
                    intent.setClass(context, DailyPushDetailsActivity.class);
                    break;
                default:
                    return null;
            }
            intent.putExtras(bundle);
        } catch (Exception e) {
            // Any runtime failure, such as a bad number or a null path, is logged and reported as
            // null, the same as an unsupported route.
            e.printStackTrace();
            return null;
        }
        // No flags are set on the returned Intent; a caller starting it from a non-Activity
        // Context must add FLAG_ACTIVITY_NEW_TASK itself.
        return intent;
    }


    /**
     * 将Uri中的sess参数替换为当前会话的sess，其余参数保持不变
     *
     * @param mUri 旧的Uri
     * @return 替换后的Uri
     */
    public Uri parseUri(Uri mUri) {
        // Each query name is taken once; for a repeated key getQueryParameter returns only the
        // first value, so a=1&a=2 is rebuilt as a=1.
        Set<String> mSet = mUri.getQueryParameterNames();
        String[] keyArry = mSet.toArray(new String[mSet.size()]);
        ArrayList<String> valueList = new ArrayList<>();
        // With no query parameters the URI is returned as it is.
        if (keyArry.length != 0) {
            for (int i = 0; i < keyArry.length; i++) {
                String key = keyArry[i];
                String value;
                // Values are collected in keyArry order so that index i pairs key and value in the
                // second loop, e.g. sess=old&x=1 becomes sess=<current session>&x=1.
                if ("sess".equals(key)) {
                    value = SleepingApp.getSess();
                } else {
                    value = mUri.getQueryParameter(key);
                }
                valueList.add(value);
            }
            Uri.Builder builder = mUri.buildUpon();
            // clearQuery drops every old parameter, so each one is re-added below from the saved
            // keys and values.
            builder.clearQuery();
            // the builder encodes each value again and keeps the query before the fragment
            for (int i = 0; i < keyArry.length; i++) {
                builder.appendQueryParameter(keyArry[i], valueList.get(i));
            }
            return builder.build();
        }
        return mUri;
    }
}
