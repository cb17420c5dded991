/* Stand-in for a listener of the publisher SDK (the SDK is not served). */
package com.zenmelin.sdk.base.Listener;

public interface LTBaseExtendListener {
    void extendListener(String event, String... args);
}
