/*
 * Checks the Firebase analytics channel on its own and inside a full activity start. Its events
 * are read back from the "FirebaseAnalytics" log, which lists each parameter with its type and
 * keys in sorted order.
 */
package com.zenmelin.android.channels.analytics.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltelio.NPC.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Zenmelin_Analytics_FirebaseTest {
    @Test
    public void eventBundleKeepsEachValueTypeAndReadsValueAsHundredths() {
        Zenmelin_Analytics_Firebase channel = new Zenmelin_Analytics_Firebase();
        channel.Init(RuntimeEnvironment.getApplication());
        HashMap<String, Object> log = new HashMap<>();
        log.put("i", 1);
        log.put("d", 2.5);
        log.put("f", 1.5f);
        log.put("l", 7L);
        log.put("b", true);
        log.put("s", "gem");
        log.put("o", (short) 3);
        log.put("value", 250);
        channel.SendAnalyticsInfoLog("level_up", "level_up", log);
        assertEquals("logEvent level_up b=true (Boolean), d=2.5 (Double), f=1.5 (Float), i=1 (Integer), l=7 (Long),"
                        + " o=3 (String), s=gem (String), value=2.5 (Double)",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void initWithoutAnalyticsInstanceDegradesAndDropsEvents() {
        Zenmelin_Analytics_Firebase channel = new Zenmelin_Analytics_Firebase();
        // FirebaseAnalytics.getInstance rejects a null context, so the test expects Init to carry
        // on without an instance and the send to log nothing and not throw.
        channel.Init(null);
        channel.SendAnalyticsInfoLog("level_up", "level_up", new HashMap<>());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void startHandsThePushTokenToTapjoyAfterTheAppInstanceId() {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> lines = ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
        // FirebaseInstanceId is one per process, so this is the token the activity handed on.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        int tapjoy = lines.indexOf("setDeviceToken " + token);
        // Greater than 0 means the token line was found and is not the first line, leaving room
        // for the app instance id line that must precede it.
        assertTrue(tapjoy > 0);
        assertTrue(lines.subList(0, tapjoy).stream().anyMatch(line -> line.contains("init AppInstanceId :")));
    }
}
