/*
 * Receives Analytics connector messages, pulls the event name and its params bundle out of each
 * payload, and forwards the event to one of two receivers chosen by the params' "_o" value. The
 * receivers are set from outside after construction, and until one is set, events routed to it are
 * dropped. A payload that is null or has no "name" string is logged and then ignored.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import app.log.CrashlyticsLogger;

import java.util.Locale;

class AnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {

    /**
     * Gets every event whose "_o" param is not "clx", including events that carry no "_o" at all.
     */
    private AnalyticsEventReceiver crashReceiver;
    private AnalyticsEventReceiver clxReceiver;

    @Override
    public void onMessageTriggered(int type, @Nullable Bundle payload) {
        CrashlyticsLogger.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", type, payload));
        if (payload == null) {
            return;
        }
        String eventName = payload.getString("name");
        if (eventName == null) {
            return;
        }
        // A missing params bundle becomes an empty one, so receivers always get a non-null Bundle,
        // and such events fall to the crash receiver.
        Bundle params = payload.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        routeEvent(eventName, params);
    }

    private static void dispatchEvent(
            @Nullable AnalyticsEventReceiver receiver, @NonNull String name, @NonNull Bundle params) {
        if (receiver == null) {
            return;
        }
        receiver.onEvent(name, params);
    }

    private void routeEvent(@NonNull String name, @NonNull Bundle params) {
        // Example: params with "_o" = "clx" go to clxReceiver, while "_o" = "crash" or no "_o" go
        // to crashReceiver.
        AnalyticsEventReceiver receiver = "clx".equals(params.getString("_o")) ? clxReceiver : crashReceiver;
        dispatchEvent(receiver, name, params);
    }

    public void setCrashReceiver(@Nullable AnalyticsEventReceiver receiver) {
        crashReceiver = receiver;
    }

    public void setClxReceiver(@Nullable AnalyticsEventReceiver receiver) {
        clxReceiver = receiver;
    }
}
