/*
 * Sends each event to the analytics connector with the origin "clx".
 */
package eventlog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

/**
 * Logs events through the analytics connector under the Crashlytics origin "clx".
 */
public class ConnectorEventLogger implements AnalyticsEventLogger {
    private final AnalyticsConnector analyticsConnector;

    public ConnectorEventLogger(@NonNull AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        // params may be null and is passed on unchanged.
        analyticsConnector.logEvent("clx", name, params);
    }
}
