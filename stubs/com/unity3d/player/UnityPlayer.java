/*
 * Stand-in for Unity's player view (the engine is not rebuilt here). UnitySendMessage does not
 * reach any game script: it logs each message under the tag "Unity" as
 * "gameObject.method(message)", where tests and the README's example read it.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
