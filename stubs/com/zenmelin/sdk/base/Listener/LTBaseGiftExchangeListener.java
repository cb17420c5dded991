/* Stand-in for a listener of the publisher SDK (the SDK is not served). */
package com.zenmelin.sdk.base.Listener;

public interface LTBaseGiftExchangeListener {
    void Success(String info, String sign);

    void Fail(int code);
}
