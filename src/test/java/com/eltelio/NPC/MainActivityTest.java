/*
 * Drives MainActivity through Robolectric and checks both directions of its bridge. Calls the game
 * makes on the activity must arrive at LTBaseSDK, which keeps the last arguments of each call name
 * in requests and logs them under "LTBaseSDK". Answers played through the listeners that LTBaseSDK
 * kept must arrive at the game, read back from the "Unity" log as "SDKCB.method(message)". Each
 * test starts from a fresh activity built by start, with the SDK's requests emptied after
 * start-up. The life-cycle and exit tests also read the "LT_Analytics" log and Robolectric's
 * record of killed processes.
 */
package com.eltelio.NPC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTGameUserData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** MainActivity as Android starts it, with the SDK's answers played through the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The singleton the activity talks to; its public listener fields are how a test answers in
     * the SDK's place.
     */
    private LTBaseSDK sdk;

    @Before
    public void start() {
        // setup runs create, start and resume, so the SDK calls of a full launch are already made
        // when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = activity.GetSDKInst();
        // Cleared after setup so that each lookup sees only this test's calls, including anything
        // left from an earlier test if the singleton outlives one. The null check in the
        // game-info-log test relies on this.
        sdk.requests.clear();
    }

    /** The log lines of one tag, in order; the Unity stand-in logs what reaches the game as "Unity". */
    private static List<String> logs(String tag) {
        // Messages only, in the order they were logged; Robolectric's ShadowLog is reset between
        // tests.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * record logs "name " followed by Arrays.deepToString of the arguments, so the text before the
     * first space is the call name: "onStart []" gives "onStart".
     */
    private static List<String> sdkCalls() {
        return logs("LTBaseSDK").stream().map(line -> line.split(" ")[0]).collect(Collectors.toList());
    }

    @Test
    public void launcherStartsMainActivityWithTheSdkInitialised() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // One LTBaseSDKInit entry means the analytics channel was created by reflection; a failed
        // load would log a second line starting with "LTBaseSDKInit". attachBaseContext comes
        // first because it runs before onCreate.
        assertEquals(List.of("attachBaseContext", "LTBaseSDKInit", "LTBaseSDKSetExtendListener",
                "LTPushSetPushListener", "onStart", "onResume"), sdkCalls());
        // LTBaseSDKInit calls LTBaseSDKInitCallBack(1, ...) before it returns, so initStatus is
        // already "1" when setup ends.
        assertEquals("1", activity.initStatus);
        assertSame(LTBaseSDK.getInstance(context), sdk);

        // Statuses 2 and 3 both set initStatus to "0".
        sdk.sdkListener.LTBaseSDKInitCallBack(2, "");
        assertEquals("0", activity.initStatus);
        sdk.sdkListener.LTBaseSDKInitCallBack(3, "");
        assertEquals("0", activity.initStatus);
    }

    @Test
    public void loginAndSwitchSendUserDataForCode4AndTheBareCodeOtherwise() {
        // With code 4, the user data's uid, token and channel id follow the code, comma-separated.
        // Other codes send the bare code, so a null user data is fine there.
        LTGameUserData user = new LTGameUserData("u1", "t1", "7");
        sdk.sdkListener.LTBaseSDKLoginCallBack(4, "", user);
        sdk.sdkListener.LTBaseSDKLoginCallBack(5, "", null);
        sdk.sdkListener.LTBaseSDKSwitchLoginCallBack(4, "", user);
        sdk.sdkListener.LTBaseSDKSwitchLoginCallBack(6, "", null);
        sdk.sdkListener.LTBaseSDKLogoutCallBack(1, "");
        assertEquals(List.of("SDKCB.LTBaseSDKLoginCallBack(4,u1,t1,7)", "SDKCB.LTBaseSDKLoginCallBack(5)",
                "SDKCB.LTBaseSDKSwitchLoginCallBack(4,u1,t1,7)", "SDKCB.LTBaseSDKSwitchLoginCallBack(6)",
                "SDKCB.LTBaseSDKLogoutCallBack(1)"), logs("Unity"));
    }

    @Test
    public void payHandsTheProductToTheSdkAndItsAnswerToTheGame() {
        // The nine strings land in LTProduct's fields in argument order, as its toString shows.
        activity.LTBaseSDKPay("p1", "Gems", "100 gems", "0.99", "coin", "2", "USD", "ext", "http://deliver");
        assertEquals("LTProduct{productId=p1, productName=Gems, productDesc=100 gems, price=0.99, currencyType=coin,"
                        + " buyNum=2, currency=USD, extension=ext, gamedDeliverUrl=http://deliver}",
                sdk.requests.get("LTBaseSDKPay")[0].toString());
        // LTBaseSDKPay answers PAY_UNPAID (-1) on the same call, so the game's message is already
        // logged here.
        assertEquals(List.of("SDKCB.LTBaseSDKPayCallBack(" + LTBaseSDK.PAY_UNPAID + ")"), logs("Unity"));
    }

    @Test
    public void exitSendsTheCodeThenFinishesAndEndsTheProcess() {
        // checkPermission is left empty so that nothing but exit is refused, including the later
        // reset to null. Setting a security manager needs a JVM that still permits it; Java 18 and
        // later need java.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception carrying its status, so the test process
                // survives and the status can be checked.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class,
                    () -> sdk.sdkListener.LTBaseSDKExitgameCallBack(0, ""));
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The message logged and isFinishing being true show that both the game message and
        // finish() happen before the exit call, since nothing after a throwing exit can run.
        assertEquals(List.of("SDKCB.LTBaseSDKExitgameCallBack(0)"), logs("Unity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skuDetailsAndPushTokenReachTheGame() {
        // The cast passes a one-element varargs array holding null, not a null array. Both null
        // and "" give code 0. Non-empty JSON gives code 1 followed by the JSON. An "Other" key
        // sends nothing.
        sdk.extendListener.extendListener("SkuDetails", (String) null);
        sdk.extendListener.extendListener("SkuDetails", "");
        sdk.extendListener.extendListener("SkuDetails", "{\"gem\":\"0.99\"}");
        sdk.extendListener.extendListener("Other", "x");
        // Code 601 sends the token, 602 sends an empty message and 603 sends nothing, so seven
        // calls yield five messages.
        sdk.pushListener.LTBaseSDKPushToken(601, "tok");
        sdk.pushListener.LTBaseSDKPushToken(602, "x");
        sdk.pushListener.LTBaseSDKPushToken(603, "y");
        assertEquals(List.of("SDKCB.LTBaseSDKCurrencyCallBack(0)", "SDKCB.LTBaseSDKCurrencyCallBack(0)",
                "SDKCB.LTBaseSDKCurrencyCallBack(1,{\"gem\":\"0.99\"})", "SDKCB.LTBaseSDKSetPushCallBack(tok)",
                "SDKCB.LTBaseSDKSetPushCallBack()"), logs("Unity"));
    }

    @Test
    public void giftCodeChannelExtendAndRoleInfoReachTheSdk() {
        activity.LTBaseSDKGiftExchange("cat", "CODE1", "ext");
        // Only the first three recorded arguments are compared; the fourth is the listener.
        assertEquals(List.of("cat", "CODE1", "ext"), List.of(sdk.requests.get("LTBaseSDKGiftExchange")).subList(0, 3));
        // Success sends 99999 here, with info and sign not passed on. Fail sends its own code.
        sdk.giftExchangeListener.Success("info", "sign");
        sdk.giftExchangeListener.Fail(12);
        assertEquals(List.of("SDKCB.LTBaseSDKGiftExchangeCallBack(99999)", "SDKCB.LTBaseSDKGiftExchangeCallBack(12)"),
                logs("Unity"));

        activity.LTBaseSDKChannelExtend("sign1");
        assertArrayEquals(new Object[]{"sign1"}, sdk.requests.get("LTBaseSDKChannelExtend"));

        // The ten strings fill LTRoleInfo's fields in argument order, starting with sendtype.
        activity.LTBaseSDKRoleInfo("1", "p1", "Ann", "10", "2", "s1", "Server 1", "Guild", "100", "200");
        assertEquals("LTRoleInfo{sendtype=1, playerid=p1, roleName=Ann, rolelevel=10, viplevel=2, serverid=s1,"
                        + " servername=Server 1, laborunion=Guild, roleCreateTime=100, roleLevelMTime=200}",
                sdk.requests.get("LTBaseSDKRoleInfo")[0].toString());
    }

    @Test
    public void noticeSendsItsAnswerOrTheFailureCode() {
        activity.showNotice(2);
        // The operation is recorded boxed as an Integer, which equals the int 2.
        assertEquals(2, sdk.requests.get("LTBaseSDKGetGameNotice")[0]);
        // Success joins status, size and url; failure sends only its code.
        sdk.noticeListener.getNoticeSuccess(1, 3, "http://notice");
        sdk.noticeListener.getNoticeFail(7);
        assertEquals(List.of("SDKCB.NoticeCallBack(1,3,http://notice)", "SDKCB.NoticeCallBack(7)"), logs("Unity"));
    }

    @Test
    public void gameInfoLogHandsTheJsonValuesOnAsTextAndDropsBadJson() {
        activity.LTBaseSDKSendGameInfoLog("50", "level", "not json");
        // Unparsable JSON never reaches the SDK, so no entry exists for that name.
        assertEquals(null, sdk.requests.get("LTBaseSDKSendGameInfoLog"));

        activity.LTBaseSDKSendGameInfoLog("50", "level", "{\"level\":5,\"name\":\"x\"}");
        // JSON values become their text: the number 5 arrives as "5". Map equality ignores entry
        // order.
        assertArrayEquals(new Object[]{"50", "level", Map.of("level", "5", "name", "x")},
                sdk.requests.get("LTBaseSDKSendGameInfoLog"));
    }

    @Test
    public void analyticsLogReachesTheSdkAndFirebase() {
        activity.LTBaseSDKSendAnalyticsInfoLog("purchase", "{\"value\":1999,\"item\":\"gem\"}");
        // The SDK receives "1999" as text. The channel reads "value" as hundredths, 1999 → 19.99
        // as a Double. The FirebaseAnalytics log lists keys sorted, so item comes before value.
        assertArrayEquals(new Object[]{"purchase", Map.of("value", "1999", "item", "gem")},
                sdk.requests.get("LTBaseSDKSendAnalyticsInfoLog"));
        assertEquals(List.of("logEvent purchase item=gem (String), value=19.99 (Double)"), logs("FirebaseAnalytics"));
    }

    @Test
    public void shareHandsOnThePlatformUnlessType0AndSendsTheAnswer() {
        // Type 0 uses the overload without a platform, so the record is {params, callback}, length
        // 2.
        activity.LTBaseSDKSendShare(0, "text", "/img.png", "flag", "http://share", "title", "/thumb.png");
        Object[] share = sdk.requests.get("LTBaseSDKSendShare");
        assertEquals(2, share.length);
        assertEquals("LTShareParams{shareText=text, shareImagepath=/img.png, shareFlag=flag, shareUrl=http://share,"
                + " shareTitle=title, shareThumbImage=/thumb.png}", share[0].toString());
        activity.LTBaseSDKSendShare(2, "text", "/img.png", "flag", "http://share", "title", "/thumb.png");
        // Any other type uses the platform overload, whose first recorded argument is the type.
        assertEquals(2, sdk.requests.get("LTBaseSDKSendShare")[0]);

        // The platform is sent back with 1 for success and 0 for failure; the error code 9 is not
        // passed on.
        sdk.shareCallback.LTBaseShareSuccess(2);
        sdk.shareCallback.LTBaseShareFail(2, 9);
        assertEquals(List.of("SDKCB.LTShareCallback(2,1)", "SDKCB.LTShareCallback(2,0)"), logs("Unity"));
    }

    @Test
    public void cdnPathSendsTheDomainListOrMinusOne() throws Exception {
        activity.LTBaseSDKgetUpdateCDNPath();
        // domainList is sent as it stands. The missing-key answer and the failure together give
        // only one message, -1.
        sdk.cdnPathListener.getPathSuccess(new JSONObject("{\"domainList\":\"a.cdn,b.cdn\"}"));
        sdk.cdnPathListener.getPathSuccess(new JSONObject("{}"));
        sdk.cdnPathListener.getPathFail(3);
        assertEquals(List.of("SDKCB.CDNCallback(a.cdn,b.cdn)", "SDKCB.CDNCallback(-1)"), logs("Unity"));
    }

    @Test
    public void lifeCycleReachesTheSdkAndItsChannelAndDestroyEndsTheProcess() {
        // Drops the onStart and onResume lines from setup, so the list begins with this pause.
        ShadowLog.clear();
        controller.pause().stop().restart().resume().configurationChange(new Configuration())
                .newIntent(new Intent());
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[]{"android.permission.CAMERA"}, new int[]{0});
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // The SDK also receives onRequestPermissionsResult and onBackPressed, but it only records
        // them and forwards neither to its channels. That is why the channel's list below lacks
        // them.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onConfigurationChanged",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onBackPressed", "onPause",
                "onStop", "onDestroy"), sdkCalls());
        // The channel's log lines carry the life-cycle name as their third space-separated word;
        // onDestroy reaches the channel as Destroyed.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onConfigurationChanged",
                        "onNewIntent", "onActivityResult", "onPause", "onStop", "Destroyed"),
                logs("LT_Analytics").stream().map(line -> line.split(" ")[2]).collect(Collectors.toList()));
        // Destroy is expected to kill the activity's own process, which Robolectric records
        // instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
