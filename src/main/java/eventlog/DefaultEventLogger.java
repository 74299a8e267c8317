package eventlog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import app.log.CrashlyticsLogger;

/**
 * Event logger used while no analytics connector is there: events are skipped.
 */
public class DefaultEventLogger implements AnalyticsEventLogger {
    @Override
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        CrashlyticsLogger.getInstance().debug("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
