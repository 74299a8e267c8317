/*
 * Shows a short toast through the application context, so no Activity is needed; the call must
 * come from a thread with a Looper, normally the main thread.
 */
package com.soltavan.rosymance.utils;

import android.widget.Toast;

import com.soltavan.rosymance.App;

public class ToastUtils2 {

    public static void showToast(String content) {
        Toast.makeText(App.Companion.getAppContext(), content, Toast.LENGTH_SHORT).show();
    }
}
