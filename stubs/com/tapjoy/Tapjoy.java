/* Stand-in for the Tapjoy ad SDK (not served): setDeviceToken logs the token under the tag "Tapjoy". */
package com.tapjoy;

import android.util.Log;

public class Tapjoy {
    public static void setDeviceToken(String token) {
        Log.i("Tapjoy", "setDeviceToken " + token);
    }
}
