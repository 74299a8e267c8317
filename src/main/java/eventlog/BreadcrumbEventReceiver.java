/*
 * Receives analytics events and forwards each one as a JSON breadcrumb string to the
 * BreadcrumbHandler registered last. Events that arrive before a handler is registered are
 * dropped.
 */
package eventlog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.CrashlyticsLogger;

/**
 * Turns each analytics event into a breadcrumb, "$A$:" followed by the event as JSON
 * ({"name": ..., "parameters": {...}}), for the registered handler.
 */
public class BreadcrumbEventReceiver implements AnalyticsEventReceiver, BreadcrumbSource {
    /**
     * Null until registerBreadcrumbHandler runs, and it can be set back to null there.
     */
    private BreadcrumbHandler breadcrumbHandler;

    @Override
    public void registerBreadcrumbHandler(@Nullable BreadcrumbHandler breadcrumbHandler) {
        this.breadcrumbHandler = breadcrumbHandler;
        CrashlyticsLogger.getInstance().debug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onEvent(@NonNull String name, @NonNull Bundle params) {
        // Reading the field once means a concurrent re-registration cannot swap handlers partway
        // through one event.
        BreadcrumbHandler handler = breadcrumbHandler;
        if (handler == null) {
            return;
        }
        try {
            JSONObject parameters = new JSONObject();
            // Each Bundle value is put as it is; JSONObject.put throws JSONException for
            // non-finite numbers, which lands in the catch.
            for (String key : params.keySet()) {
                parameters.put(key, params.get(key));
            }
            JSONObject event = new JSONObject();
            event.put("name", name);
            event.put("parameters", parameters);
            // For event "e" with one parameter a=1, the handler gets
            // $A$:{"name":"e","parameters":{"a":1}}.
            handler.handleBreadcrumb("$A$:" + event);
        } catch (JSONException e) {
            // On failure the breadcrumb is skipped, not sent in part.
            CrashlyticsLogger.getInstance().warning("Unable to serialize Firebase Analytics event to breadcrumb.");
        }
    }
}
