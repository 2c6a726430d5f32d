/*
 * Sends the app's HTTP POST calls to its backend and hands the replies to caller callbacks. A
 * typical method builds a new String map from its arguments, joins HOST with one of the path
 * constants, and passes the URL, the map and the caller's callback to the VolleyHelper singleton.
 * Methods that take a ResponseListCallBack call sendPostListRequest, and those that take a
 * ResponseDataCallBack call sendPostDataRequest. The class keeps no mutable state, so calls do not
 * depend on each other or on their order. setRecommendPerson and setNoneRecommendPerson differ:
 * they build their own callbacks, which on a success errcode change the logged-in user from
 * SleepingApp and store it again as JSON under the "user" preference key.
 */
package com.calrorix.sleeping.module.network;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and nothing is assigned after class load, so callers use the methods
 * directly without an instance.
 */
public class NetworkApi {
    /**
     * This is the errcode value that counts as success.
     */
    public static final int CODE_SUCCESS = 0;

    /**
     * Read once, when the class loads; because it is static final, setting the system property
     * later does not change it. Methods join it with a path by plain concatenation, so it must not
     * end with a slash (every path constant starts with one). With a trailing slash, LOGIN would
     * produce a double slash before "auth/login".
     */
    public static final String HOST = System.getProperty("sleeping.host", "https://api.sleeping.example");

    /**
     * 验证码登录
     */
    public static final String VERIFYCODE_LOGIN = "/utils/sms-code";

    /**
     * 上传getui推送clientID
     */
    public static final String UPLOAD_GETUI_CLIENTID = "/utils/client-id/bind";

    /**
     * 登录
     */
    public static final String LOGIN = "/auth/login";

    /**
     * 获取用户详细信息
     */
    public static final String GET_USER_DETAIL_INFO = "/user/detail";

    /**
     * 获取用户信息
     */
    public static final String USER_INFOR = "/user/profile";

    /**
     * 获取七牛上传token
     */
    public static final String QINIU_TOKEN = "/utils/upload-token";


    /**
     * 获取最新历史报告
     */
    public static final String GET_CURRENT_MEASURE_DATA = "/report/current";

    /**
     * 检查版本
     */
    public static final String CHECK_VERSION = "/version/android";

    /**
     * 绑定设备id
     */
    public static final String BIND_DEVICE = "/user/device/bind";

    /**
     * 获取小时心率变异数据
     */
    public static final String GET_HOURLY_HEART_RATE = "/report/hourly/heartrate";

    /**
     * 修改更改用户的详细信息
     */
    public static final String UPDATE_USER_INFO = "/user/detail/update";

    /**
     * 关注用户
     */
    public static final String FOCUS_ACCOUNT = "/user/connect";

    /**
     * 意见反馈
     */
    public static final String SEND_FEED_BACK = "/feedback/commit";

    /**
     * 接受关注用户发出的请求
     */
    public static final String AGREE_FOCUS_DATA = "/user/connection/accept";

    /**
     * 拒绝关注用户发出的请求
     */
    public static final String REFUSE_FOCUS_DATA = "/user/connection/refuse";

    /**
     * 获取我首页关注列表
     */
    public static final String GET_USER_RELATE_LIST = "/user/relate/list";

    /**
     * 获取我首页关注列表
     */
    public static final String RELATIVE_USER_LIST = "/user/relate/list";

    /**
     * Used by getNotificationList, which sends int start and limit values converted to decimal
     * strings.
     */
    public static final String GET_NOTIFICAITON_LIST = "/notice/sys-msg/list";

    /**
     * createPreOrder posts cellphone, receiver and address here. ORDER_REPAY takes the same three
     * keys plus orderId.
     */
    public static final String CREATE_PRE_ORDER = "/order/create";

    /**
     * getOrderDtail and orderConfirm both send only an orderId, one to this path and one to
     * ORDER_CONFIRM.
     */
    public static final String ORDER_DETAIL = "/order/detail";

    public static final String ORDER_CONFIRM = "/order/confirm";

    public static final String ORDER_REPAY = "/order/update";

    /**
     * Read by getPurchaseOrderList, the only order call that returns its result through a
     * ResponseListCallBack.
     */
    public static final String ORDER_LIST = "/order/list";

    /**
     * setRecommendPerson and setNoneRecommendPerson use these two paths with their own callbacks,
     * so the caller cannot observe the result.
     */
    public static final String SET_RECOMMEND_PERSON = "/user/inviter/save";
    public static final String SET_NONE_RECOMMEND_PRESON = "/user/inviter/null";

    /**
     * The two ranking paths take the same keys (type, start, limit) and differ only in the path.
     * The promote-order path takes only start and limit.
     */
    public static final String EARN_RANK_BUSINESS = "/business/rankings/earning";
    public static final String TEAM_COUNT_RANK_BUSINESS = "/business/rankings/member";
    public static final String PROMOTE_ORDER_LIST_BUSINESS = "/business/orders";

    /**
     * The verification post needs a name, an ID number, two uploaded-image keys and an SMS code.
     * The profile path is called with an empty map.
     */
    public static final String REALNAME_IDENTIFY_BUSINESS = "/business/verification";
    public static final String REALNAME_IDENTIFY_INFOR_BUSINESS = "/business/profile";
    public static final String BANKCARD_BIND_BUSINESS = "/business/bank-card/bind";
    public static final String BANKCARD_INFOR_BUSINESS = "/business/bank-card/detail";
    public static final String TEAM_MEMBERS_BUSINESS = "/business/team/members";

    // daily push
    public static final String DAILY_PUSH_OPEN = "/health-profile/daily-push/open";

    /**
     * Open and close send an empty map, so the server must identify the user from the request
     * itself and not from a parameter.
     */
    public static final String DAILY_PUSH_CLOSE = "/health-profile/daily-push/close";

    public static final String DAILY_PUSH_LIST = "/health-profile/daily-push/list";

    /**
     * The single daily push is selected by userId and date, and the list by userId with start and
     * limit.
     */
    public static final String DAILY_PUSH = "/health-profile/daily-push";

    // week report
    public static final String WEEKLY_PUSH_OPEN = "/health-profile/week-report/open";

    public static final String WEEKLY_PUSH_CLOSE = "/health-profile/week-report/close";

    /**
     * A weekly report detail is selected by userId and weekTime. The list beside it is paged with
     * start and limit.
     */
    public static final String WEEKLY_HEALTH_REPORT = "/health-profile/week-report";
    public static final String WEEKLY_REPOER_LIST = "/health-profile/week-report/list";

    /**
     * All four gene-report calls send userId. Detail also sends reportId, and the send call also
     * sends email.
     */
    public static final String GENE_REPORT_LIST = "/health-profile/gene-report/list";
    public static final String GENE_REPORT_DETAIL = "/health-profile/gene-report/detail";
    public static final String GENE_REPORT_DOWNLOAD = "/health-profile/gene-report/attachment";
    public static final String GENE_REPORT_SEND_TO_EMAIL = "/health-profile/gene-report/send";

    /**
     * The list is paged. The survey path goes through the list callback with only userId, and the
     * detail path is keyed by an examId parameter.
     */
    public static final String EXAMINATION_REPORT_LIST = "/health-profile/physical-exam/list";
    public static final String EXAMINATION_REPORT_SEND_TO_EMAIL = "/health-profile/physical-exam/send";
    public static final String EXAMINATION_REPORT_DETIAL = "/health-profile/physical-exam/detail";
    public static final String EXAMINATION_REPORT_BASIC_INFO = "/health-profile/physical-exam/survey";

    // 干预计划
    public static final String INTERVENTION_PLAN_LIST = "/health-management/plan-list";
    /**
     * Create sends title, type and noticeTime. Modify sends the same three keys plus planId, and
     * delete sends planId alone.
     */
    public static final String INTERVENTION_PLAN_ADD = "/health-management/create-plan";
    public static final String INTERVENTION_PLAN_MODIFY = "/health-management/update-plan";
    public static final String INTERVENTION_PLAN_DELETE = "/health-management/delete-plan";
    public static final String INTERVENTION_PROCESS = "/health-management/process";
    /**
     * Posted by getRiskEvaluate with a single userId.
     */
    public static final String RISK_EVALUATE = "/health-management/risk-evaluation";

    /**
     * 登录接口
     *
     */
    public static void login(String phoneNum, String verifyCode, ResponseDataCallBack callBack) {
        // The phone number goes under the "cellphone" key, the same key sendVerifyCodeForLogin
        // uses, so both requests carry the same number.
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phoneNum);
        params.put("code", verifyCode);
        String url = HOST + LOGIN;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * The arguments arrive as name, phone, address, but they are stored as receiver, cellphone and
     * address. Swapping userName and phone at a call site would go undetected here.
     */
    public static void createPreOrder(String userName, String phone, String address, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("receiver", userName);
        params.put("address", address);
        String url = HOST + CREATE_PRE_ORDER;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Like orderConfirm, it sends the id unchanged; an empty id is not filtered out.
     */
    public static void getOrderDtail(String orderId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        String url = HOST + ORDER_DETAIL;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    public static void orderConfirm(String orderId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        String url = HOST + ORDER_CONFIRM;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * This sends only the phone number. The code the user then receives is what login passes as
     * "code".
     */
    public static void sendVerifyCodeForLogin(String phone, final ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phone);
        String url = HOST + VERIFYCODE_LOGIN;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * relationId selects the pending request, and permission is sent with it unchanged. The refuse
     * call below sends relationId alone.
     */
    public static void notificationAgreeFocus(String relationId, String permission, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("relationId", relationId);
        params.put("permission", permission);
        String url = HOST + AGREE_FOCUS_DATA;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * A list request in which userId is optional.
     */
    public static void getHourlyHeartRateData(String userId, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either one leaves userId out of the
        // map entirely; it is never sent as an empty value.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        String url = HOST + GET_HOURLY_HEART_RATE;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    public static void notificationRefuseFocus(String relationId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("relationId", relationId);
        String url = HOST + REFUSE_FOCUS_DATA;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * This posts to the same UPDATE_USER_INFO path as updateUserBasicInfo but without stepSize,
     * job and bloodType. All six fields are put even when null.
     */
    public static void updateUserInfo(String nickname
            , String avatar
            , String gender
            , String birthday
            , String height
            , String weight
            , ResponseDataCallBack callBack) {
        // Unlike getHourlyHeartRateData, this does not filter empty values, so a blank nickname is
        // sent as "".
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("height", height);
        params.put("weight", weight);
        String url = HOST + UPDATE_USER_INFO;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Sends the feedback text as given, with no length or emptiness check.
     */
    public static void sendFeedBack(String content, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        String url = HOST + SEND_FEED_BACK;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * One deviceId per call. The reply arrives through the data callback.
     */
    public static void bindDevice(String deviceId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        String url = HOST + BIND_DEVICE;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * The account to follow is identified by phone number, not by a user id.
     */
    public static void focusAccount(String cellphone, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", cellphone);
        String url = HOST + FOCUS_ACCOUNT;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Sends the push client id obtained elsewhere, under the key "clientId".
     */
    public static void uploadGetuiClientId(String clientId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", clientId);
        String url = HOST + UPLOAD_GETUI_CLIENTID;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Posts an empty map. The version check carries no parameters, so the reply depends only on
     * the endpoint.
     */
    public static void updateVersion(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + CHECK_VERSION;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Paging values are ints here and are turned into decimal strings. For example, start 20 and
     * limit 10 become "20" and "10". The business list calls below take these values as strings.
     */
    public static void getPurchaseOrderList(int start, int limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        String url = HOST + ORDER_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * Uses RELATIVE_USER_LIST, the same path as getRelativeUserList; the only difference is the
     * permission parameter sent here.
     */
    public static void getFocusList(String permission, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("permission", permission);
        String url = HOST + RELATIVE_USER_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * Same int-to-string paging as getPurchaseOrderList.
     */
    public static void getNotificationList(int start, int limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        String url = HOST + GET_NOTIFICAITON_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * time and userId are left out when null or empty, but reportTypes is always put, even when
     * null. A call with only reportTypes therefore sends one key.
     */
    public static void getCurrentMeasureData(String time, String userId, String reportTypes, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // When time is left out, the map has no "time" key at all, so the server decides which
        // period it returns.
        if (!TextUtils.isEmpty(time)) {
            params.put("time", time);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("reportTypes", reportTypes);
        String url = HOST + GET_CURRENT_MEASURE_DATA;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * Sends the same three fields as createPreOrder plus orderId, which selects the order to
     * update.
     */
    public static void rePayOrder(String orderId, String userName, String phone, String address, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("receiver", userName);
        params.put("address", address);
        params.put("orderId", orderId);
        String url = HOST + ORDER_REPAY;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * This method has no callback parameter, so its effect shows up only in the stored user
     * preference.
     */
    public static void setRecommendPerson(String cellPhone) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", cellPhone);
        String url = HOST + SET_RECOMMEND_PERSON;
        // The anonymous callback is built with User.class, and onResponse receives a
        // ResponseDataBean typed to User.
        VolleyHelper.getInstance().sendPostDataRequest(url, params, new ResponseDataCallBack<User>(User.class) {

            @Override
            public void onResponse(ResponseDataBean<User> response) {
                // Only inviterId is read from the response user. The current user then gets that
                // value and is written back as JSON under the "user" preference key, so the stored
                // copy matches what SleepingApp.getLoggedInUser() returned.
                if (response != null && response.getErrcode() == CODE_SUCCESS) {
                    // The returned user is used only as the source of inviterId; its other fields
                    // are ignored.
                    User user = response.getData();
                    User currentLoginUser = SleepingApp.getLoggedInUser();
                    // This changes the object that getLoggedInUser returned before it is saved, so
                    // anything else holding that object sees the new inviterId as well.
                    currentLoginUser.setInviterId(user.getInviterId());
                    PreferencesUtil.putString(SleepingApp.getApplication(),
                            "user",
                            new Gson().toJson(currentLoginUser));
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Posts an empty map; the server decides whose inviter is cleared.
     */
    public static void setNoneRecommendPerson() {
        Map<String, String> params = new HashMap<>();
        String url = HOST + SET_NONE_RECOMMEND_PRESON;
        // The type is BaseDataBean because the reply's data is never read here; only the errcode
        // is checked.
        VolleyHelper.getInstance().sendPostDataRequest(url, params, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {

            @Override
            public void onResponse(ResponseDataBean response) {
                // When errcode is not CODE_SUCCESS, or the response is null, the stored user stays
                // unchanged.
                if (response != null && response.getErrcode() == CODE_SUCCESS) {
                    User currentLoginUser = SleepingApp.getLoggedInUser();
                    // -1 is the value this method stores when the inviter is cleared. It is saved
                    // under the same "user" key that setRecommendPerson writes.
                    currentLoginUser.setInviterId(-1);
                    PreferencesUtil.putString(SleepingApp.getApplication(),
                            "user",
                            new Gson().toJson(currentLoginUser));
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * start and limit are sent as the caller's strings without parsing, so a non-numeric value
     * reaches the server unchanged.
     */
    public static void getPromoteOrderList(String start, String limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        String url = HOST + PROMOTE_ORDER_LIST_BUSINESS;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * Paging works as in getPromoteOrderList; only the path differs.
     */
    public static void getTeamMemberList(String start, String limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        String url = HOST + TEAM_MEMBERS_BUSINESS;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * type is passed through unchanged. The method itself does not restrict which values are
     * allowed.
     */
    public static void getEarnRank(String type, String start, String limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("start", start);
        params.put("limit", limit);
        String url = HOST + EARN_RANK_BUSINESS;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * Same three keys as getEarnRank, so one set of arguments can be used for either ranking.
     */
    public static void getTeamMemberCountRank(String type, String start, String limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("start", start);
        params.put("limit", limit);
        String url = HOST + TEAM_COUNT_RANK_BUSINESS;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * 实名认证
     *
     * @param name         姓名(string):身份证姓名
    idCardNumber(string):身份证号码
    idCardPicA(string):身份证正面照三方云(七牛)存储 key
    idCardPicB(string):身份证背面照三方云(七牛)存储 key
    code(string):短信验证码
     */
    public static void realNameIdentify(String name, String idCardNumber, String idCardPicA, String idCardPicB, String code, ResponseDataCallBack callBack) {

        // All five fields are put even when null. The two picture values are storage keys from an
        // earlier upload, not image data.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idCardNumber", idCardNumber);
        params.put("idCardPicA", idCardPicA);
        params.put("idCardPicB", idCardPicB);
        params.put("code", code);

        String url = HOST + REALNAME_IDENTIFY_BUSINESS;

        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Takes no arguments and posts an empty map, returning the stored verification profile through
     * the data callback.
     */
    public static void getRealNameIdentifyInfor(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + REALNAME_IDENTIFY_INFOR_BUSINESS;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * 获取用户详细信息
     *
     * @param userId   用户id
     */
    public static void getUserDetailInfo(String userId, ResponseDataCallBack callBack) {
        // This overload always puts userId, even when it is null. The overload below sends no
        // userId key at all.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = HOST + GET_USER_DETAIL_INFO;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Same path with an empty map, so the server picks the user from the request context.
     */
    public static void getUserDetailInfo(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + GET_USER_DETAIL_INFO;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * code is sent with the card details in the same request, as the "code" key in
     * realNameIdentify is.
     */
    public static void bindBankCard(String bankId
            , String bankCardNum
            , String areaId
            , String bankName
            , String code
            , ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("bankId", bankId);
        params.put("bankCardNum", bankCardNum);
        params.put("areaId", areaId);
        params.put("bankName", bankName);
        params.put("code", code);
        String url = HOST + BANKCARD_BIND_BUSINESS;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Posts an empty map to read the stored card details back.
     */
    public static void getBindBankCardInfor(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + BANKCARD_INFOR_BUSINESS;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * The push switches have no argument. Opening and closing differ only in the path.
     */
    public static void openDailyPush(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + DAILY_PUSH_OPEN;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    public static void closeDailyPush(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + DAILY_PUSH_CLOSE;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * userId, start and limit are all put without checks, unlike the optional userId in
     * getHourlyHeartRateData.
     */
    public static void getDailyPushList(String userId, String start, String limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", limit);
        String url = HOST + DAILY_PUSH_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * The date string is passed as given; its format is whatever the caller supplies.
     */
    public static void getDailyPushDetail(String userId, String date, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("date", date);
        String url = HOST + DAILY_PUSH;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Works like openDailyPush and closeDailyPush, but for the weekly report.
     */
    public static void openWeeklyPush(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + WEEKLY_PUSH_OPEN;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    public static void closeWeeklyPush(ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + WEEKLY_PUSH_CLOSE;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Same key set as getDailyPushList, sent to the weekly list path.
     */
    public static void getWeeklyReportList(String userId, String start, String limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", limit);
        String url = HOST + WEEKLY_REPOER_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * weekTime selects the week, and it is sent unchanged along with userId.
     */
    public static void getOneWeeklyReportDetail(String userId, String weekTime, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("weekTime", weekTime);
        String url = HOST + WEEKLY_HEALTH_REPORT;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Only userId is sent, with no paging. The full list comes back through the list callback.
     */
    public static void getGeneReportList(String userId, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = HOST + GENE_REPORT_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * The parameter order is reportId then userId, the reverse of the order in which they are put.
     * Both are always included.
     */
    public static void getGeneReportDetail(String reportId, String userId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("reportId", reportId);
        String url = HOST + GENE_REPORT_DETAIL;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * The download path takes only userId. The attachment is returned through the data callback.
     */
    public static void downLoadGeneReport(String userId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = HOST + GENE_REPORT_DOWNLOAD;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * The email comes first in the signature but goes under "email" next to userId. Nothing here
     * checks its format.
     */
    public static void sendGeneReprtToEmail(String email, String userId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("email", email);
        String url = HOST + GENE_REPORT_SEND_TO_EMAIL;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Paged like the weekly list, with userId, start and limit.
     */
    public static void getExaminationReport(String userId, String start, String limit, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", limit);
        String url = HOST + EXAMINATION_REPORT_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * The survey call uses the list request and list callback even though it takes one userId, so
     * the reply is handled as a list.
     */
    public static void getExaminationBasicInfo(String userId, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = HOST + EXAMINATION_REPORT_BASIC_INFO;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * Mirrors sendGeneReprtToEmail with the physical-exam send path.
     */
    public static void sendExaminationReportToEmail(String email, String userId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("email", email);
        String url = HOST + EXAMINATION_REPORT_SEND_TO_EMAIL;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * The caller's reportId is sent under the key "examId". A caller that searches for "reportId"
     * will not find it here.
     */
    public static void getExaminationReportDetail(String reportId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("examId", reportId);
        String url = HOST + EXAMINATION_REPORT_DETIAL;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * Sends only userId and gets the plans through the list callback.
     */
    public static void getInterventionPlanList(String userId, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = HOST + INTERVENTION_PLAN_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * No planId is sent on creation. modifyInterventionPlan adds one to select the plan to change.
     */
    public static void createInterventionPlan(String title, String type, String noticeTime, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("type", type);
        params.put("noticeTime", noticeTime);
        String url = HOST + INTERVENTION_PLAN_ADD;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * All four keys are always put, so a modify call must pass the unchanged title, type and
     * noticeTime too.
     */
    public static void modifyInterventionPlan(String planId, String title, String type, String noticeTime, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId);
        params.put("title", title);
        params.put("type", type);
        params.put("noticeTime", noticeTime);
        String url = HOST + INTERVENTION_PLAN_MODIFY;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * planId is the only parameter.
     */
    public static void deleteInterventionPlan(String planId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId);
        String url = HOST + INTERVENTION_PLAN_DELETE;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * month is passed through as given, together with userId.
     */
    public static void getInterventionProcess(String userId, String month, ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("month", month);
        String url = HOST + INTERVENTION_PROCESS;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * Same path as getFocusList but with an empty map, so no permission key is sent.
     */
    public static void getRelativeUserList(ResponseListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        String url = HOST + RELATIVE_USER_LIST;
        VolleyHelper.getInstance().sendPostListRequest(url, params, callBack);
    }

    /**
     * The reply comes through the data callback.
     */
    public static void getRiskEvaluate(String userId, ResponseDataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = HOST + RISK_EVALUATE;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * 获取七牛上传token
     */
    public static void getQiniuToken(String bucket, ResponseDataCallBack callBack) {
        // bucket selects which storage bucket the returned upload token is for. The token is then
        // used for uploads such as the image keys in realNameIdentify.
        Map<String, String> params = new HashMap<>();
        params.put("bucket", bucket);
        String url = HOST + QINIU_TOKEN;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfor(String userId, ResponseDataCallBack callBack) {
        // Uses USER_INFOR, a different path from GET_USER_DETAIL_INFO, though both are keyed by
        // userId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = HOST + USER_INFOR;
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    /**
     * 更改用户基本信息
     */
    public static void updateUserBasicInfo(String nickname
            , String avatar
            , String gender
            , String birthday
            , String height
            , String weight
            , String stepSize
            , String job
            , String bloodType
            , ResponseDataCallBack callBack) {
        // 创建参数
        Map<String, String> params = new HashMap<>();
        // This is the same endpoint as updateUserInfo, with stepSize, job and bloodType added to the
        // same six fields.
        params.put("nickname", nickname);
        // As in updateUserInfo, every value is put even when null, so a field left null is still
        // sent as a key.
        params.put("avatar", avatar);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("height", height);
        params.put("weight", weight);
        params.put("stepSize", stepSize);
        params.put("job", job);
        params.put("bloodType", bloodType);
        // 创建URL
        String url = HOST + UPDATE_USER_INFO;
        // 发送请求
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

    public static void example(String example, ResponseDataCallBack callBack) {
        // 创建参数
        Map<String, String> params = new HashMap<>();
        params.put("example", example);
        // 创建URL
        String url = HOST + "/example";
        // 发送请求
        VolleyHelper.getInstance().sendPostDataRequest(url, params, callBack);
    }

}
