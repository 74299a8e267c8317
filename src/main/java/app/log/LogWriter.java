/*
 * A lazily created singleton passes verbose, debug, info and warning messages to android.util.Log.
 * The log methods are package-private, so only classes in app.log can call them.
 */
package app.log;

import android.util.Log;

/**
 * Shared writer behind CrashlyticsLogger: each level goes to android.util.Log under one tag.
 */
public class LogWriter {
    private static final String TAG = "FirebaseCrashlytics";
    private static LogWriter instance;

    private LogWriter() {
    }

    /**
     * synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized LogWriter getInstance() {
        if (instance == null) {
            instance = new LogWriter();
        }
        return instance;
    }

    void logVerbose(String message) {
        Log.v(TAG, message);
    }

    void logDebug(String message) {
        Log.d(TAG, message);
    }

    void logInfo(String message) {
        Log.i(TAG, message);
    }

    void logWarning(String message) {
        Log.w(TAG, message);
    }
}
