/* Stand-in for a listener of the publisher SDK (the SDK is not served). */
package com.zenmelin.sdk.base.Listener;

import org.json.JSONObject;

public interface LTBaseUpdatePCDNPathListener {
    void getPathSuccess(JSONObject obj);

    void getPathFail(int code);
}
