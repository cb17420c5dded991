/* Stand-in for a listener of the publisher SDK (the SDK is not served). */
package com.zenmelin.sdk.base.Listener;

import com.bh.sdk.LTGameUserData;

public interface LTBaseSDKListener {
    void LTBaseSDKInitCallBack(int status, String msg);

    void LTBaseSDKLoginCallBack(int code, String msg, LTGameUserData userData);

    void LTBaseSDKSwitchLoginCallBack(int code, String msg, LTGameUserData userData);

    void LTBaseSDKLogoutCallBack(int code, String msg);

    void LTBaseSDKPayCallBack(int code, String orderID, String msg);

    void LTBaseSDKExitgameCallBack(int code, String msg);
}
