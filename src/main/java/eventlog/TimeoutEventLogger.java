/*
 * Makes logging an event blocking. logEvent hands the event to the wrapped logger, then waits on a
 * latch that onEvent releases when analytics reports "_ae". The two sides share only the volatile
 * latch, and the lock lets one logEvent wait at a time.
 */
package eventlog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.log.CrashlyticsLogger;

/**
 * Logs an event through the given logger, then waits up to the timeout until analytics reports
 * the app exception event "_ae" back through onEvent.
 */
public class TimeoutEventLogger implements AnalyticsEventReceiver, AnalyticsEventLogger {
    private final AnalyticsEventLogger baseLogger;
    private final int timeout;
    private final TimeUnit timeUnit;
    /**
     * Serialises logEvent calls so each wait has its own latch and cannot be released by another
     * call's event.
     */
    private final Object latchLock = new Object();
    /**
     * Volatile because onEvent reads it from whichever thread analytics calls back on.
     */
    private volatile CountDownLatch eventLatch;

    public TimeoutEventLogger(@NonNull AnalyticsEventLogger baseLogger, int timeout, TimeUnit timeUnit) {
        this.baseLogger = baseLogger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        synchronized (latchLock) {
            CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
            logger.verbose("Logging event " + name + " to Firebase Analytics with params " + params);
            // The latch exists before the event is logged, so an "_ae" arriving during the
            // baseLogger call still counts.
            eventLatch = new CountDownLatch(1);
            baseLogger.logEvent(name, params);
            logger.verbose("Awaiting app exception callback from Analytics...");
            try {
                // Blocks the calling thread for up to timeout; either way the outcome is only
                // logged, and the caller gets no result.
                if (eventLatch.await(timeout, timeUnit)) {
                    logger.verbose("App exception callback received from Analytics listener.");
                } else {
                    logger.warning("Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                logger.warning("Interrupted while awaiting app exception callback from Analytics listener.");
            }
            // Cleared so an "_ae" that arrives outside a logEvent call releases nothing.
            eventLatch = null;
        }
    }

    @Override
    public void onEvent(@NonNull String name, @NonNull Bundle params) {
        // A local copy, since logEvent may null the field between the check and countDown.
        CountDownLatch latch = eventLatch;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }
}
