/* Stand-in for the publisher SDK's share callback (the SDK is not served). */
package com.zenmelin.sdk.base.share;

public interface LTShareCallback {
    void LTBaseShareSuccess(int platform);

    void LTBaseShareFail(int platform, int code);
}
