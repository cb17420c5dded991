/*
 * Small working replacement for Firebase Analytics (the real library does not run here): one
 * instance per process with an app instance id made at random, getInstance needing a context as
 * the real one does, and logEvent logging each event under the tag "FirebaseAnalytics" as
 * "logEvent name key=value (Type), ..." with its parameters in key order.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;
import java.util.StringJoiner;
import java.util.TreeSet;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Objects.requireNonNull(context, "context");
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }

    public void logEvent(String name, Bundle params) {
        StringJoiner text = new StringJoiner(", ", "logEvent " + name + " ", "");
        for (String key : new TreeSet<>(params.keySet())) {
            Object value = params.get(key);
            text.add(key + "=" + value + " (" + value.getClass().getSimpleName() + ")");
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
