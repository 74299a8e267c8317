/* Stand-in for Crashlytics' AnalyticsEventLogger (com.google.firebase:firebase-crashlytics, not
 * served), which the app's copy of the Crashlytics analytics bridge (app/analytics) uses. */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AnalyticsEventLogger {
    void logEvent(@NonNull String name, @Nullable Bundle params);
}
