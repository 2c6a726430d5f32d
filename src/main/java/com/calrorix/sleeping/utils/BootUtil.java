/*
 * Central launcher for the app's screens: each static method builds an explicit Intent for one
 * Activity, attaches the extras that screen reads under fixed string keys, and starts it through
 * the given Context. Web-backed pages (about, help, store) all go to WebViewActivity with a "url"
 * extra and a localized "title" extra. The report and push-detail launchers set
 * FLAG_ACTIVITY_NEW_TASK so they can be called from a non-Activity Context. Several keys ("id",
 * "title", "weeklyDate", "dailyPushDate") match the ones TransferUtils puts on intents built from
 * push URIs, so the two classes must keep them in step.
 */
package com.calrorix.sleeping.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.ExaminationReportBasicInfo;
import com.calrorix.sleeping.entity.ExaminationReportItemBean;
import com.calrorix.sleeping.entity.GeneReportDetails;
import com.calrorix.sleeping.module.message.NotifucationItemDetailActivity;
import com.calrorix.sleeping.module.message.NotifycationListActivity;
import com.calrorix.sleeping.ui.DailyPushDetailsActivity;
import com.calrorix.sleeping.ui.EditPersonInfoActivity;
import com.calrorix.sleeping.ui.FeedBackActivity;
import com.calrorix.sleeping.ui.GeneDetectionOfIllnessActivity;
import com.calrorix.sleeping.ui.GeneProjectsActivity;
import com.calrorix.sleeping.ui.HealthyArchivesActivity;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.LoginActivity;
import com.calrorix.sleeping.ui.MyDeviceActivity;
import com.calrorix.sleeping.ui.PhysicalExaminationReportActivity;
import com.calrorix.sleeping.ui.PhysicalExaminationReportItemActivity;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.sleeping.ui.PurchaseOrderListActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.HeroRankActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.MyBankCardActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.MyTeamActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.PromoteOrderActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.RealNameIdentifyActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.ShuibeiBusinessActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.StartPromoteActivity;
import com.calrorix.sleeping.ui.WebViewActivity;
import com.calrorix.sleeping.ui.WeeklyHealthDetailActivity;
import com.calrorix.sleeping.ui.healthymanagement.HealthyManagementActivity;

import java.io.Serializable;
import java.util.List;

public class BootUtil {
	/**
	 * Asset URLs that WebView loads from the APK's assets folder; bootHelpActivity and
	 * bootAboutActivity pass them as the "url" extra.
	 */
	private static final String HELP_LOCAL_HTML = "file:///android_asset/help.html";
	private static final String ABOUT_LOCAL_HTML = "file:///android_asset/about.html";
	// 商城链接
	private static final String STORE_URL = "http://shop.example/feature/store";

	/**
	 * Starts LoginActivity with no extras and no flags, so when called from an Activity it is
	 * pushed on the caller's task above the caller.
	 */
	public static void bootLoginActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static void bootHomeActivity(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * typeStatus is always sent as "status"; orderId goes in as "order_number" only when it is
	 * neither null nor empty, so the receiver must handle its absence, e.g.
	 * bootPurchaseActivity(ctx, 1, "") sends just status=1.
	 */
	public static void bootPurchaseActivity(Context context, int typeStatus, String orderId) {
		Intent intent = new Intent(context, PurchaseActivity.class);
		intent.putExtra("status", typeStatus);
		if (!TextUtils.isEmpty(orderId)) {
			intent.putExtra("order_number", orderId);
		}
		context.startActivity(intent);
	}

	public static void bootOrderListActivity(Context context) {
		Intent intent = new Intent(context, PurchaseOrderListActivity.class);
		context.startActivity(intent);
	}

	public static void bootFeedBackActivity(Context context) {
		Intent intent = new Intent(context, FeedBackActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转系统通知咨询推送消息详情
	 * 
	 * @param title
	 *            通知的标题
	 * @param id
	 *            通知的id
	 * @param context
	 */
	public static void bootNotificaitonDetailActivity(Context context, String title, String id) {
		// The keys "id" and "title" are also filled by the apply-connect case in TransferUtils
		// from relationId and content, so renaming them here means renaming them there.
		Intent intent = new Intent(context, NotifucationItemDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * 跳转系统通知列表
	 * 
	 * @param context
	 */
	public static void bootNotificationList(Context context) {
		Intent intent = new Intent(context, NotifycationListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到关于窗口
	 * 
	 * @param context
	 */
	public static void bootAboutActivity(Context context) {
		// The title is read from a string resource at call time, so it follows the current locale;
		// this is the same url/title pair used by bootHelpActivity and bootStore.
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", ABOUT_LOCAL_HTML);
		intent.putExtra("title", context.getResources().getString(R.string.slidingmenu_item_text_about));
		context.startActivity(intent);
	}

	/**
	 * 跳转到帮助窗口
	 * 
	 * @param context
	 */
	public static void bootHelpActivity(Context context) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", HELP_LOCAL_HTML);
		intent.putExtra("title", context.getResources().getString(R.string.slidingmenu_item_text_help));
		context.startActivity(intent);
	}

	/**
	 * Opens MyDeviceActivity with no extras.
	 */
	public static void bootChangeBindDeviceActivity(Context context) {
		Intent intent = new Intent(context, MyDeviceActivity.class);
		context.startActivity(intent);
	}

	public static void bootEditInfoActivity(Context context) {
		Intent intent = new Intent(context, EditPersonInfoActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Loads the remote store page inside WebViewActivity rather than an external browser;
	 * NetworkUtil.isConnected can be checked beforehand.
	 */
	public static void bootStore(Context context) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", STORE_URL);
		intent.putExtra("title", context.getResources().getString(R.string.home_tab_store_new));
		context.startActivity(intent);
	}

	public static void bootHealthyManagementActivity(Context context) {
		Intent intent = new Intent(context, HealthyManagementActivity.class);
		context.startActivity(intent);
	}

	/**
	 * This and the launchers down to bootHealthyArchivesActivity start their Activity bare, with
	 * no extras or flags.
	 */
	public static void bootShuibeiBusinessActivity(Context context) {
		Intent intent = new Intent(context, ShuibeiBusinessActivity.class);
		context.startActivity(intent);
	}

	public static void bootPromoteOrderActivity(Context context) {
		Intent intent = new Intent(context, PromoteOrderActivity.class);
		context.startActivity(intent);
	}

	public static void bootMyTeamActivity(Context context) {
		Intent intent = new Intent(context, MyTeamActivity.class);
		context.startActivity(intent);
	}

	public static void bootStartPromoteActivity(Context context) {
		Intent intent = new Intent(context, StartPromoteActivity.class);
		context.startActivity(intent);
	}

	public static void bootMyBankCardActivity(Context context) {
		Intent intent = new Intent(context, MyBankCardActivity.class);
		context.startActivity(intent);
	}

	public static void bootHeroRankActivity(Context context) {
		Intent intent = new Intent(context, HeroRankActivity.class);
		context.startActivity(intent);
	}

	public static void bootRealNameIdentifyActivity(Context context) {
		Intent intent = new Intent(context, RealNameIdentifyActivity.class);
		context.startActivity(intent);
	}

	public static void bootHealthyArchivesActivity(Context context) {
		Intent intent = new Intent(context, HealthyArchivesActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 页面跳转到健康管家的日推详情
	 * 
	 * @param date
	 * @param context
	 * @param sec
	 */
	public static void bootOrderDailyPushDetailActivity(Context context, String date, long sec) {
		// date goes under "dailyPushDate" and sec under "dailyPushDateForSleep"; the daily-push
		// case in TransferUtils sets only "dailyPushDate", so a screen opened from a push gets no
		// sec extra.
		Intent intent = new Intent(context, DailyPushDetailsActivity.class);
		// setFlags replaces any flags already on the Intent; NEW_TASK is what lets startActivity
		// work from an Application or Service Context, which otherwise throws
		// AndroidRuntimeException.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("dailyPushDate", date);
		intent.putExtra("dailyPushDateForSleep", sec);
		context.startActivity(intent);
	}

	/**
	 * 页面跳转到健康管家的周报
	 * 
	 * @param date
	 * @param context
	 */
	public static void bootOrderWeeklyHealthDetaiActivity(Context context, String date) {
		// "weeklyDate" is also set by the week-report case in TransferUtils, as a dash-formatted
		// date from TimeUtil, so callers here should pass that same format.
		Intent intent = new Intent(context, WeeklyHealthDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("weeklyDate", date);
		context.startActivity(intent);
	}

	/**
	 * 页面跳转到体检报告的总界面
	 * 
	 * @param context
	 * @param basicInfo
	 */
	public static void bootOrderExaminationReportActivity(Context context, List<ExaminationReportBasicInfo> basicInfo) {
		Intent intent = new Intent(context, PhysicalExaminationReportActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The cast selects the putExtra(String, Serializable) overload; a List implementation that
		// isn't Serializable throws ClassCastException here, and non-serializable elements make
		// parceling the Intent fail.
		intent.putExtra("basicItemList", (Serializable) basicInfo);
		context.startActivity(intent);
	}

	/**
	 * 页面跳转到基因检测项目界面
	 * 
	 * @param context
	 * @param mRrportDetaillist
	 */
	public static void bootOrderGeneProjectsActivity(Context context, List<GeneReportDetails> mRrportDetaillist) {
		Intent intent = new Intent(context, GeneProjectsActivity.class);
		// Same Serializable cast as bootOrderExaminationReportActivity; the list is sent under
		// "reportList".
		intent.putExtra("reportList", (Serializable) mRrportDetaillist);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 页面跳转到GeneDetectionOfIllnessActivity
	 * 
	 * @param context
	 * @param detail
	 */
	public static void bootOrderGeneDetectionOfIllnessActivity(Context context, GeneReportDetails detail) {
        Intent intent = new Intent(context, GeneDetectionOfIllnessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A single detail object goes under the same "reportList" key that
        // bootOrderGeneProjectsActivity uses for a whole list, so the two receivers read different
        // types from one key name.
        intent.putExtra("reportList", detail);
        context.startActivity(intent);
	}


	/**
	 * 页面跳转到体检报告列表item
	 * 
	 * @param context
	 * @param bean
	 */
	public static void bootOrderExaminationReportListItemActivity(Context context, ExaminationReportItemBean bean) {
		Intent intent = new Intent(context, PhysicalExaminationReportItemActivity.class);
		// The order of putExtra and setFlags doesn't matter; both are applied before
		// startActivity.
		intent.putExtra("report", bean);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
