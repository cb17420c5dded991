/*
 * Connects a Unity game to the LTBaseSDK. onCreate initialises the SDK and registers its
 * listeners. Public methods take plain strings and ints, wrap them into SDK requests such as
 * payment, role info, sharing, notices, gift codes and logs, and pass them on. Every SDK result is
 * turned into a UnityPlayer.UnitySendMessage call to the game object "SDKCB", with several fields
 * joined by commas in a fixed order into one string. Each method reaches the SDK through
 * LTBaseSDK.getInstance(this), and the lifecycle overrides forward each Android callback to it
 * after the Unity activity has handled it.
 */
package com.eltelio.NPC;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTGameUserData;
import com.bh.sdk.LTProduct;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.Listener.LTBaseGameNoticeListener;
import com.zenmelin.sdk.base.Listener.LTBaseGiftExchangeListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.Listener.LTBaseUpdatePCDNPathListener;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Init result as text. It stays "-1" until the init callback arrives, becomes "1" for status 1
     * and "0" for status 2, and any other status leaves it unchanged. Nothing in this class sends
     * it to Unity; it is only exposed as this public field.
     */
    public String initStatus = "-1";
    /**
     * Returns the result of LTBaseSDK.getInstance(this), the same call every other method here
     * makes to reach the SDK.
     */
    public LTBaseSDK GetSDKInst(){
        return LTBaseSDK.getInstance(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The SDK is initialised and all three listeners are set before super.onCreate at the end
        // of this method starts the Unity activity.
        LTBaseSDK.getInstance(this).LTBaseSDKInit("", new LTBaseSDKListener() {
            @Override
            public void LTBaseSDKInitCallBack(int status, String msg) {
                if(status == 1)
                {
                    initStatus = "1";
                }
                else if(status == 2)
                {
                    initStatus = "0";
                }
            }

            @Override
            public void LTBaseSDKLoginCallBack(int code, String msg,LTGameUserData userData) {
                // Code 4 carries user data and is sent as "code,uid,token,channelId": uid u1,
                // token t9 and channel c2 give "4,u1,t9,c2". Every other code is sent alone, e.g.
                // "2", and userData is not read.
                switch (code) {
                    case 4: {
                        String UID = userData.getUid();
                        String Token = userData.getToken();
                        String channelID = userData.getChannelid();
                        UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKLoginCallBack", code + "," + UID + "," + Token + "," + channelID);
                        break;
                    }
                    default:
                        UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKLoginCallBack", String.valueOf(code));
                        break;
                }
            }

            @Override
            public void LTBaseSDKSwitchLoginCallBack(int code, String msg, LTGameUserData userData) {
                // Same message layout as the login callback, but sent to the separate
                // LTBaseSDKSwitchLoginCallBack handler name.
                switch (code) {
                    case 4: {
                        String UID = userData.getUid();
                        String Token = userData.getToken();
                        String channelID = userData.getChannelid();
                        UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKSwitchLoginCallBack", code + "," + UID + "," + Token + "," + channelID);
                        break;
                    }
                    default:
                        UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKSwitchLoginCallBack", String.valueOf(code));
                        break;
                }
            }

            @Override
            public void LTBaseSDKLogoutCallBack(int code, String msg) {
                // Only the code reaches Unity; msg is dropped.
                UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKLogoutCallBack", String.valueOf(code));

            }

            @Override
            public void LTBaseSDKPayCallBack(int code, String orderID, String Msg) {
                // orderID and Msg are dropped, so Unity gets only the result code, e.g. "1".
                UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKPayCallBack", String.valueOf(code));
            }

            @Override
            public void LTBaseSDKExitgameCallBack(int code, String msg) {
                // The message is posted first, then finish() and System.exit(0) end the activity
                // and the process.
                UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKExitgameCallBack", String.valueOf(code));
                finish();
                System.exit(0);

            }

        });


        LTBaseSDK.getInstance(this).LTBaseSDKSetExtendListener(new LTBaseExtendListener() {

            @Override
            public void extendListener(String event, String... args) {
                // Only the "SkuDetails" event is handled; every other event is ignored.
                if(event.equals("SkuDetails")){
                    // Unity gets "0" when args[0] is null or empty; otherwise it gets "1,"
                    // followed by the detail text.
                    if(args[0] == null || args[0].equals("")){
                        UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKCurrencyCallBack", "0");
                    }
                    else
                    {
                        UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKCurrencyCallBack", 1 + "," + args[0]);
                    }


                }
            }
        });

        LTBaseSDK.getInstance(this).LTPushSetPushListener(new LTBaseSDKPushListener() {
            @Override
            public void LTBaseSDKPushToken(int code, String s) {
                // 601: 注册成功, 602: 注册失败
                if(code == 601)
                {
                    // Unity gets the token text for 601 and an empty string for 602; any other
                    // code sends nothing.
                    UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKSetPushCallBack", s);
                }
                else if(code == 602)
                {
                    UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKSetPushCallBack", "");
                }
            }
        });
        super.onCreate(savedInstanceState);

    }

    /**
     * The result comes back through giftExchangeListener as "99999" on success or as the failure
     * code.
     */
    public void LTBaseSDKGiftExchange(String category,String code, String extend ) {
        LTBaseSDK.getInstance(this).LTBaseSDKGiftExchange(category, code, extend,giftExchangeListener);
    }

    /**
     * Sign goes to the SDK unchanged, and nothing is reported back to Unity from here.
     */
    public void LTBaseSDKChannelExtend(String Sign) {
        LTBaseSDK.getInstance(this).LTBaseSDKChannelExtend(Sign);
    }

    /**
     * Copies the ten string arguments one for one into an LTRoleInfo and hands it to the SDK. No
     * value is checked or converted, and nothing is sent back to Unity.
     */
    public void LTBaseSDKRoleInfo(String sendtype, String playerid,String roleName, String rolelevel,String viplevel,String serverId,String servername,String laborunion,String roleCreateTime,String roleLevelMTime ) {

        LTRoleInfo roleinfo = new LTRoleInfo(); 
        roleinfo.setSendtype(sendtype);
        roleinfo.setPlayerid(playerid);
        roleinfo.setRoleName(roleName);
        roleinfo.setRolelevel(rolelevel);
        roleinfo.setViplevel(viplevel);
        roleinfo.setServerid(serverId);
        roleinfo.setServername(servername);
        roleinfo.setLaborunion(laborunion);
        roleinfo.setRoleCreateTime(roleCreateTime);
        roleinfo.setRoleLevelMTime(roleLevelMTime);

        LTBaseSDK.getInstance(this).LTBaseSDKRoleInfo(roleinfo);
    }

    /**
     * Builds an LTProduct from the nine string arguments, all kept as text including price and
     * buyNum, and starts the payment. The outcome arrives later in LTBaseSDKPayCallBack as just
     * the code.
     */
    public void LTBaseSDKPay(String productId, String productName, String productDesc, String price, String currType,
                             String buyNum, String currency, String extension, String gamedDeliverUrl) {
        LTProduct pay = new LTProduct();
        pay.setProductId(productId);
        pay.setProductName(productName);
        pay.setProductDesc(productDesc);
        pay.setPrice(price);
        pay.setCurrencyType(currType);
        pay.setGamedDeliverUrl(gamedDeliverUrl);
        pay.setBuyNum(buyNum);
        pay.setCurrency(currency);
        pay.setExtension(extension);

        LTBaseSDK.getInstance(this).LTBaseSDKPay(pay);
    }

    /**
     * operation goes to the SDK unchanged. noticeListener then sends "status,size,url" on success
     * or the bare code on failure.
     */
    public void showNotice(int operation){
        LTBaseSDK.getInstance(this).LTBaseSDKGetGameNotice(operation,noticeListener);
    }

    public void LTBaseSDKSendGameInfoLog(String percent,String logType ,String logValue){
        try {
            HashMap<String, Object> beforeMap = new HashMap<String,Object>();
            // logValue must be the text of a JSON object. Each top-level key becomes a map entry
            // whose value is a string from optString, so {"a":5,"b":{"c":1}} gives a -> "5" and b
            // -> the text {"c":1}. Text that is not a JSON object is caught below, printed, and no
            // log is sent.
            JSONObject jsonObj = new JSONObject(logValue);
            Iterator<String> iterator = jsonObj.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObj.optString(key);
                beforeMap.put(key, value);
            }
            LTBaseSDK.getInstance(this).LTBaseSDKSendGameInfoLog(percent,logType,beforeMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same JSON-to-string-map conversion as LTBaseSDKSendGameInfoLog but without percent,
     * so numbers here also reach the SDK as text.
     */
    public void LTBaseSDKSendAnalyticsInfoLog(String logType ,String logValue){
        try {
            HashMap<String, Object> beforeMap = new HashMap<String,Object>();
            JSONObject jsonObj = new JSONObject(logValue);
            Iterator<String> iterator = jsonObj.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObj.optString(key);
                beforeMap.put(key, value);
            }
            LTBaseSDK.getInstance(this).LTBaseSDKSendAnalyticsInfoLog(logType,beforeMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void LTBaseSDKSendShare(int type,String sharetext, String sharepath,
                                   String shareflag, String shareurl, String sharetitle,String setShareThumbImage){
        LTShareParams sharedata = new LTShareParams();
        sharedata.setShareFlag(shareflag);
        sharedata.setShareUrl(shareurl);
        sharedata.setShareTitle(sharetitle);
        sharedata.setShareText(sharetext);
        sharedata.setShareImagepath(sharepath);
        sharedata.setShareThumbImage(setShareThumbImage);
        // Type 0 uses the SDK overload without a platform type, and any other value is passed as
        // the type. Both paths report through shareListener.
        if (type == 0){
            LTBaseSDK.getInstance(this).LTBaseSDKSendShare(sharedata, shareListener);
        }else {
            LTBaseSDK.getInstance(this).LTBaseSDKSendShare(type,sharedata, shareListener);
        }
    }

    /**
     * The reply arrives in cdnListener as the "domainList" text, or as "-1" on failure.
     */
    public void LTBaseSDKgetUpdateCDNPath(){
        LTBaseSDK.getInstance(this).LTBaseSDKgetUpdateCDNPath(cdnListener);
    }

    private LTBaseGiftExchangeListener giftExchangeListener = new LTBaseGiftExchangeListener() {
        @Override
        public void Success(String info, String Sign) {
            // The success message is always "99999", and info and Sign are not forwarded, so Unity
            // tells success from failure only by that value.
            UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKGiftExchangeCallBack", "99999");
        }

        @Override
        public void Fail(int code) {
            UnityPlayer.UnitySendMessage("SDKCB", "LTBaseSDKGiftExchangeCallBack", String.valueOf(code));
        }
    };

    private LTBaseGameNoticeListener noticeListener = new LTBaseGameNoticeListener() {
        @Override
        public void getNoticeSuccess(int Status, int size, String Url) {
            // For example, Status 1 and size 3 give "1,3," followed by the url. A failure sends
            // the code alone.
            UnityPlayer.UnitySendMessage("SDKCB", "NoticeCallBack", Status+","+size+","+Url);
        }

        @Override
        public void getNoticeFail(int code) {
            UnityPlayer.UnitySendMessage("SDKCB", "NoticeCallBack", String.valueOf(code));
        }
    };

    private LTShareCallback shareListener = new LTShareCallback() {
        @Override
        public void LTBaseShareSuccess(int platform) {
            UnityPlayer.UnitySendMessage("SDKCB", "LTShareCallback", platform + "," + 1);
        }

        @Override
        public void LTBaseShareFail(int platform, int code) {
            // The failure code is dropped: platform 2 failing sends "2,0", and success on platform
            // 2 sends "2,1".
            UnityPlayer.UnitySendMessage("SDKCB", "LTShareCallback", platform + "," + 0);
        }
    };

    private LTBaseUpdatePCDNPathListener cdnListener = new LTBaseUpdatePCDNPathListener() {

        @Override
        public void getPathSuccess(JSONObject obj) {
            try {
                // Only the "domainList" value is sent, as its string form. If the key is missing,
                // getString throws, the exception is printed, and Unity gets no CDNCallback for
                // this reply.
                UnityPlayer.UnitySendMessage("SDKCB", "CDNCallback",obj.getString("domainList"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getPathFail(int code) {
            UnityPlayer.UnitySendMessage("SDKCB", "CDNCallback","-1");
        }
    };

    /**
     * @param path 图片的本地路径
     */
    private void PhotoShare(String path){

    }

    //生命周期方法
    @Override
    protected void onPause() {
        // This override and each one below call the Unity superclass first, then forward the same
        // event and arguments to the SDK.
        super.onPause();
        LTBaseSDK.getInstance(this).onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LTBaseSDK.getInstance(this).onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LTBaseSDK.getInstance(this).onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LTBaseSDK.getInstance(this).onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LTBaseSDK.getInstance(this).onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LTBaseSDK.getInstance(this).onDestroy();
        // After the SDK is told, the whole process is killed, so nothing of the app keeps running
        // once this activity is destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LTBaseSDK.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LTBaseSDK.getInstance(this).onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LTBaseSDK.getInstance(this).onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LTBaseSDK.getInstance(this).onBackPressed();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Android calls this before onCreate, so this is where getInstance(this) is first reached,
        // right after the activity's base context is attached.
        LTBaseSDK.getInstance(this).attachBaseContext(newBase);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LTBaseSDK.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
