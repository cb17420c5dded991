/*
 * Stand-in for the publisher's game SDK: its sign-in, store, share, notice, gift code, push and
 * game-server services are not served and are not rebuilt here. It logs each call with its
 * arguments through Logs and keeps each listener and request where a caller playing those
 * services reads them and answers through that listener; it invents none of those answers.
 * Init starts the analytics channels that the app carries and reports status 1; pay always
 * answers unpaid.
 */
package com.bh.sdk.Interface;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bh.sdk.LTProduct;
import com.zenmelin.android.channels.analytics.base.Zenmelin_Analytics_Base;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.Listener.LTBaseGameNoticeListener;
import com.zenmelin.sdk.base.Listener.LTBaseGiftExchangeListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.Listener.LTBaseUpdatePCDNPathListener;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LTBaseSDK {
    /** The code of every pay answer: this stand-in takes no payment. */
    public static final int PAY_UNPAID = -1;
    /** The analytics channels that the app may carry, started by name when they are there. */
    private static final String[] ANALYTICS_CHANNELS = {
            "com.zenmelin.android.channels.analytics.Firebase.Zenmelin_Analytics_Firebase"};
    private static final String LogTag = "LTBaseSDK";
    private static LTBaseSDK instance;

    private final Context mContext;
    private final List<Zenmelin_Analytics_Base> channels = new ArrayList<>();
    /** The arguments of the last call of each name. */
    public final Map<String, Object[]> requests = new HashMap<>();
    public LTBaseSDKListener sdkListener;
    public LTBaseExtendListener extendListener;
    public LTBaseSDKPushListener pushListener;
    public LTBaseGiftExchangeListener giftExchangeListener;
    public LTBaseGameNoticeListener noticeListener;
    public LTShareCallback shareCallback;
    public LTBaseUpdatePCDNPathListener cdnPathListener;

    private LTBaseSDK(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized LTBaseSDK getInstance(Context context) {
        if (instance == null) {
            instance = new LTBaseSDK(context);
        }
        return instance;
    }

    private void record(String call, Object... args) {
        requests.put(call, args);
        Logs.i(LogTag, call + " " + Arrays.deepToString(args));
    }

    public void LTBaseSDKInit(String initParam, LTBaseSDKListener listener) {
        record("LTBaseSDKInit", initParam, listener);
        sdkListener = listener;
        channels.clear();
        for (String name : ANALYTICS_CHANNELS) {
            try {
                Zenmelin_Analytics_Base channel =
                        (Zenmelin_Analytics_Base) Class.forName(name).getDeclaredConstructor().newInstance();
                channel.Init(mContext);
                channels.add(channel);
            } catch (ReflectiveOperationException e) {
                Logs.i(LogTag, "LTBaseSDKInit channel " + name + " e = " + e);
            }
        }
        listener.LTBaseSDKInitCallBack(1, "init success");
    }

    public void LTBaseSDKSetExtendListener(LTBaseExtendListener listener) {
        record("LTBaseSDKSetExtendListener", listener);
        extendListener = listener;
    }

    public void LTPushSetPushListener(LTBaseSDKPushListener listener) {
        record("LTPushSetPushListener", listener);
        pushListener = listener;
    }

    public void LTBaseSDKGiftExchange(String category, String code, String extend, LTBaseGiftExchangeListener listener) {
        record("LTBaseSDKGiftExchange", category, code, extend, listener);
        giftExchangeListener = listener;
    }

    public void LTBaseSDKChannelExtend(String sign) {
        record("LTBaseSDKChannelExtend", sign);
    }

    public void LTBaseSDKRoleInfo(LTRoleInfo roleInfo) {
        record("LTBaseSDKRoleInfo", roleInfo);
    }

    public void LTBaseSDKPay(LTProduct product) {
        record("LTBaseSDKPay", product);
        sdkListener.LTBaseSDKPayCallBack(PAY_UNPAID, null, "unpaid");
    }

    public void LTBaseSDKGetGameNotice(int operation, LTBaseGameNoticeListener listener) {
        record("LTBaseSDKGetGameNotice", operation, listener);
        noticeListener = listener;
    }

    public void LTBaseSDKSendGameInfoLog(String percent, String logType, HashMap<String, Object> logValue) {
        record("LTBaseSDKSendGameInfoLog", percent, logType, logValue);
    }

    public void LTBaseSDKSendAnalyticsInfoLog(String logType, HashMap<String, Object> logValue) {
        record("LTBaseSDKSendAnalyticsInfoLog", logType, logValue);
        channels.forEach(channel -> channel.SendAnalyticsInfoLog(logType, logType, logValue));
    }

    public void LTBaseSDKSendShare(LTShareParams params, LTShareCallback callback) {
        record("LTBaseSDKSendShare", params, callback);
        shareCallback = callback;
    }

    public void LTBaseSDKSendShare(int platform, LTShareParams params, LTShareCallback callback) {
        record("LTBaseSDKSendShare", platform, params, callback);
        shareCallback = callback;
    }

    public void LTBaseSDKgetUpdateCDNPath(LTBaseUpdatePCDNPathListener listener) {
        record("LTBaseSDKgetUpdateCDNPath", listener);
        cdnPathListener = listener;
    }

    public void onStart() {
        record("onStart");
        channels.forEach(Zenmelin_Analytics_Base::onStart);
    }

    public void onResume() {
        record("onResume");
        channels.forEach(Zenmelin_Analytics_Base::onResume);
    }

    public void onPause() {
        record("onPause");
        channels.forEach(Zenmelin_Analytics_Base::onPause);
    }

    public void onStop() {
        record("onStop");
        channels.forEach(Zenmelin_Analytics_Base::onStop);
    }

    public void onRestart() {
        record("onRestart");
        channels.forEach(Zenmelin_Analytics_Base::onRestart);
    }

    public void onDestroy() {
        record("onDestroy");
        channels.forEach(Zenmelin_Analytics_Base::Destroyed);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        record("onConfigurationChanged", newConfig);
        channels.forEach(channel -> channel.onConfigurationChanged(newConfig));
    }

    public void onNewIntent(Intent intent) {
        record("onNewIntent", intent);
        channels.forEach(channel -> channel.onNewIntent(intent));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult", requestCode, resultCode, data);
        channels.forEach(channel -> channel.onActivityResult(requestCode, resultCode, data));
    }

    public void onBackPressed() {
        record("onBackPressed");
    }

    public void attachBaseContext(Context newBase) {
        record("attachBaseContext", newBase);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }
}
