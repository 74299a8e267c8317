/*
 * Queries the active network through ConnectivityManager on the application context; with no
 * active network both checks return false.
 */
package com.soltavan.rosymance.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltavan.rosymance.App;

public class NetworkUtils {
    public static NetworkInfo getActiveNetworkInfo2() {
        return ((ConnectivityManager) App.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo = getActiveNetworkInfo2();
        // isAvailable means a connection is possible, while isConnected requires one to be
        // established and able to carry data.
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo2();
        return networkInfo != null && networkInfo.isConnected();
    }
}
