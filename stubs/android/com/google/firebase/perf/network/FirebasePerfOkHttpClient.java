/*
 * Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf, not
 * served): enqueues the call on OkHttp as it is, with no measuring.
 */
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
