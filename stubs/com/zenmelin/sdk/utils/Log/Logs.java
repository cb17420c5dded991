/*
 * Stand-in for the publisher SDK's log helper (the SDK is not served): both levels write to
 * android.util.Log.
 */
package com.zenmelin.sdk.utils.Log;

import android.util.Log;

public class Logs {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
