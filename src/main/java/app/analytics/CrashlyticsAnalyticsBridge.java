/*
 * Connects Crashlytics to an Analytics connector that may only become available later. Until it
 * does, breadcrumb handlers and event logging go to the source and logger given to the
 * constructor, and handlers registered meanwhile are queued. When the deferred connector arrives,
 * a listener is registered on it. If that succeeds, the queued handlers are copied to a new
 * breadcrumb receiver and logging switches to a TimeoutEventLogger over a ConnectorEventLogger,
 * both swapped in under the object's lock. The facades returned by the getters read the current
 * fields on each call, so callers keep working across the switch.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.annotations.DeferredApi;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import breadcrumb.DefaultBreadcrumbSource;

import app.log.CrashlyticsLogger;

import eventlog.BreadcrumbEventReceiver;
import eventlog.ConnectorEventLogger;
import eventlog.DefaultEventLogger;
import eventlog.TimeoutEventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CrashlyticsAnalyticsBridge {
    private final Deferred<AnalyticsConnector> deferredConnector;

    /**
     * Volatile so a replacement made in onConnectorAvailable is seen by callers of the facade that
     * do not take the lock.
     */
    private volatile BreadcrumbSource breadcrumbSource;

    /**
     * Handlers registered while the default source is active, copied to the new receiver when the
     * connector arrives so none are lost.
     */
    @GuardedBy("this")
    private final List<BreadcrumbHandler> pendingBreadcrumbHandlers;

    private volatile AnalyticsEventLogger analyticsEventLogger;

    /**
     * Starts with the default source and logger, which stay in use until the connector is
     * registered.
     */
    public CrashlyticsAnalyticsBridge(Deferred<AnalyticsConnector> deferred) {
        this(deferred, new DefaultBreadcrumbSource(), new DefaultEventLogger());
    }

    private void subscribeToAnalyticsConnector() {
        deferredConnector.whenAvailable(provider -> onConnectorAvailable(provider));
    }

    private void logEvent(String name, Bundle params) {
        // Reads the field at call time, so events logged before the switch go to the initial
        // logger and later ones to the TimeoutEventLogger.
        analyticsEventLogger.logEvent(name, params);
    }

    private void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        synchronized (this) {
            // Handlers registered before the connector is available are kept to be moved over later
            if (breadcrumbSource instanceof DefaultBreadcrumbSource) {
                pendingBreadcrumbHandlers.add(handler);
            }
            // The handler is registered with whichever source is current, whether or not it was
            // also queued.
            breadcrumbSource.registerBreadcrumbHandler(handler);
        }
    }

    private void onConnectorAvailable(Provider<AnalyticsConnector> provider) {
        CrashlyticsLogger.getInstance().debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = provider.get();
        ConnectorEventLogger breadCrumbLogger = new ConnectorEventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        // A null handle means both origins were refused, and the default source and logger then
        // stay in place.
        if (registerListener(connector, listener) != null) {
            CrashlyticsLogger.getInstance().debug("Registered Firebase Analytics listener.");
            BreadcrumbEventReceiver receiver = new BreadcrumbEventReceiver();
            // Events tagged "clx" by the listener and calls through the bridge's event logger both
            // go to this one TimeoutEventLogger, built with 500 milliseconds.
            TimeoutEventLogger blockingReceiver = new TimeoutEventLogger(breadCrumbLogger, 500, TimeUnit.MILLISECONDS);
            // Copying the queue and swapping breadcrumbSource happen under the same lock
            // registerBreadcrumbHandler takes, so a handler added at the same time either lands in
            // the queue before the copy or goes straight to the new receiver.
            synchronized (this) {
                for (BreadcrumbHandler handler : pendingBreadcrumbHandlers) {
                    receiver.registerBreadcrumbHandler(handler);
                }
                listener.setCrashReceiver(receiver);
                listener.setClxReceiver(blockingReceiver);
                breadcrumbSource = receiver;
                analyticsEventLogger = blockingReceiver;
            }
        } else {
            CrashlyticsLogger.getInstance().warning("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    @DeferredApi
    private static AnalyticsConnector.AnalyticsConnectorHandle registerListener(
            @NonNull AnalyticsConnector connector, @NonNull AnalyticsListener listener) {
        // Tries the "clx" origin first, which matches the "_o" value the listener routes to its
        // clx receiver.
        AnalyticsConnector.AnalyticsConnectorHandle handle =
                connector.registerAnalyticsConnectorListener("clx", listener);
        if (handle == null) {
            CrashlyticsLogger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");

            // Fall back to the "crash" origin
            handle = connector.registerAnalyticsConnectorListener("crash", listener);
            // The update warning is logged only when the "crash" origin succeeded after "clx"
            // failed.
            if (handle != null) {
                CrashlyticsLogger.getInstance().warning("A new version of the Google Analytics for Firebase SDK is now available. For improved "
                        + "performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        // Null when both registrations fail.
        return handle;
    }

    public AnalyticsEventLogger getAnalyticsEventLogger() {
        // Returns a lambda rather than the field's object, so the caller always reaches whichever
        // logger is current.
        return (name, params) -> logEvent(name, params);
    }

    public BreadcrumbSource getBreadcrumbSource() {
        // Same as the logger facade: each call goes through registerBreadcrumbHandler and so to
        // the current source or the queue.
        return handler -> registerBreadcrumbHandler(handler);
    }

    public CrashlyticsAnalyticsBridge(
            Deferred<AnalyticsConnector> deferred,
            @NonNull BreadcrumbSource breadcrumbSource,
            @NonNull AnalyticsEventLogger analyticsEventLogger) {
        this.deferredConnector = deferred;
        this.breadcrumbSource = breadcrumbSource;
        this.pendingBreadcrumbHandlers = new ArrayList<>();
        this.analyticsEventLogger = analyticsEventLogger;
        // Subscribing last means every field is set before the callback can read or replace it.
        subscribeToAnalyticsConnector();
    }
}
