/*
 * Sends analytics events to Firebase as one channel of a shared analytics base class. Init gets
 * the FirebaseAnalytics instance, then asks for the app instance ID asynchronously. Only when that
 * succeeds does it fetch the Firebase instance token and hand it to the com.tapjoy.Tapjoy class
 * through reflection. SendAnalyticsInfoLog turns a key-to-value map into a Bundle, keeping each
 * value's type except the scaled "value" entry, and logs the event only once Init has produced an
 * instance. The lifecycle hooks only write log lines.
 */
package com.zenmelin.android.channels.analytics.Firebase;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zenmelin.android.channels.analytics.base.Zenmelin_Analytics_Base;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;
import java.util.Iterator;

public class Zenmelin_Analytics_Firebase extends Zenmelin_Analytics_Base {

    private Context mContext;
    private final String LogTag = "Zenmelin_Analytics_Firebase >>";
    /**
     * Stays null until Init succeeds; SendAnalyticsInfoLog checks it before every event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void Init(Context ctx) {
        Logs.fi("LT_Analytics", LogTag + " Init Firebase Version:" + "18.0.0");
        this.mContext = ctx;

        try
        {
            // A failure here is only logged and leaves mFirebaseAnalytics null; Init then ends
            // without the app instance ID and push token, and events are dropped.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        }
        catch (Exception e)
        {
            Logs.fi("LT_Analytics", LogTag + " Init e == " + e.getMessage());
        }

        Logs.i(LogTag, "Zenmelin_Analytics_Firebase >>  init end");
        Logs.i(LogTag, "Zenmelin_Analytics_Firebase >>  init :"+mFirebaseAnalytics);
        if (mFirebaseAnalytics == null) return;
        // Both this call and the token request are asynchronous. The token is requested only after
        // this task succeeds, and a failed task ends the chain with just the log line in
        // onComplete.
        mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                Logs.i(LogTag, "Zenmelin_Analytics_Firebase >>  init getAppInstanceId onComplete :");
                if (task.isSuccessful())
                {
                    Logs.i(LogTag, "Zenmelin_Analytics_Firebase >>  init AppInstanceId :"+task.getResult());
                    getpushtoken();

                }
            }
        });

    }

    @Override
    public void Destroyed() {
        Logs.i("LT_Analytics", LogTag + " Destroyed ");
    }

    /**
     * This hook and the others down to onActivityResult only write a log line and touch no
     * Firebase state.
     */
    @Override
    public void onStart() {
        Logs.i("LT_Analytics", LogTag + " onStart ");
    }

    @Override
    public void onResume() {
        Logs.i( "LT_Analytics", LogTag + " onResume ");
    }

    @Override
    public void onPause() {
        Logs.i("LT_Analytics", LogTag + " onPause ");
    }

    @Override
    public void onStop() {
        Logs.i("LT_Analytics", LogTag + " onStop ");
    }

    @Override
    public void onRestart() {
        Logs.i("LT_Analytics", LogTag + " onRestart ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logs.i("LT_Analytics", LogTag + " onConfigurationChanged ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logs.i("LT_Analytics", LogTag + " onCreate ");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logs.i("LT_Analytics", LogTag + " onNewIntent ");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.i("LT_Analytics", LogTag + " onActivityResult requestCode =" + requestCode + ",resultCode = " + resultCode + ",data = " + data);

    }

    /**
     * logKey becomes the Firebase event name, while longtukey is only written to the log.
     */
    @Override
    public void SendAnalyticsInfoLog(String logKey, String longtukey, HashMap<String, Object> logValue) {

        Logs.i("LT_Analytics", LogTag + " SendAnalyticsInfoLog logKey =" + logKey + ",longtukey = " + longtukey + ",logValue = " + logValue);

        Bundle paramBundle = new Bundle();

        Iterator<String> keyIterator = logValue.keySet().iterator();
        while (keyIterator.hasNext()) {
            String eventKey = keyIterator.next();
            Logs.fi("LT_Analytics", LogTag + " SendAnalyticsInfoLog key == " + eventKey);
            // The match is exact and case-sensitive, so a key "Value" goes through putParam
            // unchanged.
            if (eventKey.equals("value"))
            {
                Object object = logValue.get(eventKey);
                // The "value" entry is a number or its text (MainActivity hands it on as text). It
                // is treated as hundredths and divided by 100, so 1999 is logged as 19.99. Every
                // other key is passed through with its type unchanged.
                double value = Double.parseDouble(String.valueOf(object));
                double realValue = value / 100.0;
                putParam(paramBundle, eventKey, realValue);
            }
            else
            {
                Object o = logValue.get(eventKey);
                putParam(paramBundle, eventKey, o);
            }


        }
        Logs.i("LT_Analytics", LogTag + " bundle == " + paramBundle.toString());

        try {
            // Events sent before Init, or after Init failed to get an instance, are dropped here
            // without a log line.
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent(logKey, paramBundle);
            }
        } catch (Exception e) {
            Logs.fi("LT_Analytics", LogTag + " SendAnalyticsInfoLog e == " + e.getMessage());
        }
    }

    /**
     * Picks the Bundle putter that matches the boxed type, so an Integer 5 is stored with putInt
     * and a Boolean with putBoolean. Any other type, such as a nested map, is stored as its
     * toString text. The scaled "value" entry always arrives here as a Double.
     */
    private void putParam(Bundle paramBundle, String eventKey, Object o) {
        if (o instanceof Integer) {
            paramBundle.putInt(eventKey, (int) o);
        } else if (o instanceof  String) {
            paramBundle.putString(eventKey, (String) o);
        } else if (o instanceof  Double) {
            paramBundle.putDouble(eventKey, (double) o);
        } else if (o instanceof  Float) {
            paramBundle.putFloat(eventKey, (float) o);
        } else if (o instanceof  Long) {
            paramBundle.putLong(eventKey, (long) o);
        } else if (o instanceof  Boolean) {
            paramBundle.putBoolean(eventKey, (boolean) o);
        } else {
            paramBundle.putString(eventKey, o.toString());
        }
    }

    /**
     * 获取推送 token 并传给 Tapjoy
     *
     */
    private void getpushtoken() {
        Logs.i("LTBaseSDKLog", "LT_Analytics getpushtoken start ");

        if (FirebaseInstanceId.getInstance() != null) {
            Logs.i("LTBaseSDKLog", "LT_Analytics getpushtoken start FirebaseInstanceId.getInstanceId  start");
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            // A failed task logs its exception and returns, so no token is passed
                            // on.
                            if (!task.isSuccessful()) {
                                Logs.i("LTBaseSDKLog", "getInstanceId failed  = " + task.getException());
                                return;
                            }
                            if (task.getResult() != null) {
                                // Get new Instance ID token
                                String token = task.getResult().getToken();
                                calltapjoyDeviceToken(token);
                                // Log
                                Logs.i("LTBaseSDKLog", "Get new Instance ID token   = " + token);

                            } else {
                                Logs.i("LTBaseSDKLog", " getpushtoken task.getResult == null ");
                            }
                        }
                    });

        }
    }

    /**
     * The class is looked up by name, so this code has no compile-time tie to it. setDeviceToken
     * is invoked as a static method, hence the null receiver. When the class is absent, the
     * ClassNotFoundException is only logged.
     */
    private void calltapjoyDeviceToken(String pushToken) {
        try {
            Class<?> tapjoyClass = Class.forName("com.tapjoy.Tapjoy");
            if (tapjoyClass != null) {
                tapjoyClass.getMethod("setDeviceToken", String.class)
                        .invoke(null, pushToken);
            }
        } catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog", " Zenmelin_Analytics_Firebase calltapjoyDeviceToken base IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog", " Zenmelin_Analytics_Firebase calltapjoyDeviceToken base ClassNotFoundException e = " + e.getMessage());
        } catch (Exception e) {
            // Also catches NoSuchMethodException and InvocationTargetException from the lookup and
            // the call; every failure here is only logged, and Init is unaffected.
            Logs.i("LTBaseSDKLog", " Zenmelin_Analytics_Firebase calltapjoyDeviceToken base Exception e = " + e.getMessage());
        }
    }
}
