/* Small working replacement for Firebase Instance ID's result (the real library does not run here). */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
