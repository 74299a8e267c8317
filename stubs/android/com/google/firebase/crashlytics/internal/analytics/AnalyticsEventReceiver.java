/* Stand-in for Crashlytics' AnalyticsEventReceiver (com.google.firebase:firebase-crashlytics, not
 * served), which the app's copy of the Crashlytics analytics bridge (app/analytics) uses. */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface AnalyticsEventReceiver {
    void onEvent(@NonNull String name, @NonNull Bundle params);
}
