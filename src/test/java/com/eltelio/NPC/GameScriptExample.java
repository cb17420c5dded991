package com.eltelio.NPC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start, not a test (it asserts nothing and stays out of the default test run):
 * Android's launcher intent starts MainActivity under Robolectric, this plays the game scripts'
 * part and prints what reaches the game's "SDKCB" object.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("MainActivity started, initStatus = " + activity.initStatus);

        activity.LTBaseSDKRoleInfo("1", "p1", "Ann", "10", "2", "s1", "Server 1", "Guild", "100", "200");
        activity.LTBaseSDKSendAnalyticsInfoLog("purchase", "{\"value\":1999,\"item\":\"gem\"}");
        activity.LTBaseSDKPay("gem_100", "100 gems", "A bag of gems", "1999", "1", "1", "USD", "", "");

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals("FirebaseAnalytics")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
