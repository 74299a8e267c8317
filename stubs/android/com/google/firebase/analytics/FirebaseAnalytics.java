/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): accepts
 * events and user properties and only writes them to the log (tag "FA", verbose); no network.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Log.v(TAG, "Logging event: name=" + name + ", params=" + params);
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        Log.v(TAG, "Setting user property: " + name + "=" + value);
    }
}
