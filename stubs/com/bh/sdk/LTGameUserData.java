/*
 * Stand-in for the publisher SDK's user data (the SDK is not served): the uid, token and channel
 * id that a sign-in answer carries.
 */
package com.bh.sdk;

public class LTGameUserData {
    private final String uid;
    private final String token;
    private final String channelid;

    public LTGameUserData(String uid, String token, String channelid) {
        this.uid = uid;
        this.token = token;
        this.channelid = channelid;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getChannelid() {
        return channelid;
    }
}
