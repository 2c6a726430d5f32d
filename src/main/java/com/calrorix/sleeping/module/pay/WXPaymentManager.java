package com.calrorix.sleeping.module.pay;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends an order's WeChat pay request, prepared by the server, to the WeChat app through the
 * OpenSDK. Where no WeChat app is installed the request goes nowhere and the order stays unpaid.
 */
public class WXPaymentManager {

    private static WXPaymentManager sInstance;

    /** The order that the pay request sent last belongs to. */
    private String mCurrentPaymentId;

    private WXPaymentManager() {
    }

    public static synchronized WXPaymentManager getInstance() {
        if (sInstance == null) {
            sInstance = new WXPaymentManager();
        }
        return sInstance;
    }

    public void setCurrentPaymentId(String paymentId) {
        mCurrentPaymentId = paymentId;
    }

    public void startPay(String appId, String partnerId, String prepayId, String packageName,
                         String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(SleepingApp.getApplication(), appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageName;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
