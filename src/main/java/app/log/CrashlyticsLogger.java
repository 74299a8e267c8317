/*
 * Provides a process-wide logger that passes messages to a LogWriter only when enabled, and it
 * starts disabled. Each level has a plain form and a formatted form. The formatted form runs
 * String.format with Locale.ENGLISH only after the enabled check, so disabled logging skips the
 * formatting work.
 */
package app.log;

import androidx.annotation.VisibleForTesting;

import java.util.Locale;

public class CrashlyticsLogger {
    /**
     * Volatile so the double-checked locking in getInstance hands out a fully constructed object.
     */
    private static volatile CrashlyticsLogger instance;
    private final LogWriter delegate;
    /**
     * Starts false, so every call logs nothing until setEnabled(true).
     */
    private boolean enabled = false;

    private CrashlyticsLogger() {
        this(null);
    }

    @VisibleForTesting
    public CrashlyticsLogger(LogWriter logger) {
        // A null writer falls back to LogWriter.getInstance(), which the private constructor
        // relies on.
        if (null == logger) {
            this.delegate = LogWriter.getInstance();
        } else {
            this.delegate = logger;
        }
    }

    public static CrashlyticsLogger getInstance() {
        // The first check avoids locking once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (null == instance) {
            synchronized (CrashlyticsLogger.class) {
                if (null == instance) {
                    instance = new CrashlyticsLogger();
                }
            }
        }
        return instance;
    }

    public void verbose(String message) {
        if (isEnabled()) {
            delegate.logVerbose(message);
        }
    }

    public void verboseFormatted(String format, Object... params) {
        if (isEnabled()) {
            // Example: verboseFormatted("%d items", 3) sends "3 items" to logVerbose, but only
            // when enabled.
            delegate.logVerbose(String.format(Locale.ENGLISH, format, params));
        }
    }

    public void debug(String message) {
        if (isEnabled()) {
            delegate.logDebug(message);
        }
    }

    public void debugFormatted(String format, Object... params) {
        if (isEnabled()) {
            delegate.logDebug(String.format(Locale.ENGLISH, format, params));
        }
    }

    public void info(String message) {
        if (isEnabled()) {
            delegate.logInfo(message);
        }
    }

    public void infoFormatted(String format, Object... params) {
        if (isEnabled()) {
            delegate.logInfo(String.format(Locale.ENGLISH, format, params));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void warning(String message) {
        if (isEnabled()) {
            delegate.logWarning(message);
        }
    }

    public void warningFormatted(String format, Object... params) {
        if (isEnabled()) {
            delegate.logWarning(String.format(Locale.ENGLISH, format, params));
        }
    }
}
