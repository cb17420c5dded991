/*
 * Stand-in for the publisher SDK's base of its analytics channels (the SDK is not served). The
 * SDK starts each channel with Init, hands it the game's analytics logs and forwards the
 * activity's life cycle to it.
 */
package com.zenmelin.android.channels.analytics.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

public abstract class Zenmelin_Analytics_Base {
    public abstract void Init(Context ctx);

    public abstract void Destroyed();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void SendAnalyticsInfoLog(String logKey, String longtukey, HashMap<String, Object> logValue);
}
