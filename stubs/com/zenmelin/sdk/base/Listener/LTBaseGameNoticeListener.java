/* Stand-in for a listener of the publisher SDK (the SDK is not served). */
package com.zenmelin.sdk.base.Listener;

public interface LTBaseGameNoticeListener {
    void getNoticeSuccess(int status, int size, String url);

    void getNoticeFail(int code);
}
