package com.soltavan.rosymance.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log of the tool class, can be printed out to the log file.
 * **/
public class DebugLogger {

    /** Whether the log is on **/
    private static Boolean enabled = false;
    /** Whether the log is also written to a file **/
    private static Boolean writeToFile = enabled;
    /** Log tag **/
    private static String tag = "rosymance";
    /** Log path **/
    private static String logDir;
    /** Log file name prefix **/
    private static String logFilePrefix;
    /** log level 1 - 7, corresponding ASSERT" "ERROR" "WARN" "INFO" "DEBUG" "VERBOSE"(lowest) **/
    private static char level = 'v';
    /**
     * Level chars in use are 'v', 'd', 'i', 'w', 'e'; 'v' lets every logLevel through.
     */
    private static int maxLevel = 7;

    // Time formatting the date of the log file name, the date of the time stamp
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * SimpleDateFormat is not thread-safe; both formatters are used only inside the synchronized
     * writeLogToFile.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /** Formatting log message content, which will add positional information to the original message
     * msg The original message
     * return message format: [Thread name (thread id): file name: line number] log message content
     * **/
    private static String formatMessage(String msg) {
        // Falls back to the bare message when no caller frame is found.
        String logLoc = getCallerLocation();
        if (logLoc == null) {
            return msg;
        }
        return logLoc + " - " + msg;
    }

    public static void logError(Object msg) {
        logErrorWithTag(tag, msg);
    }

    public static void logErrorWithTag(String tag, Object msg) {
        logErrorWithThrowable(tag, msg, null);
    }

    /**
     * A null msg is ignored; otherwise it is logged at error level through printLog.
     */
    public static void logErrorWithThrowable(String tag,Object msg,Throwable t) {
        if(msg == null) {
            return;
        }
        printLog(tag, msg.toString(), t, 'e');
    }

    /** Get and format the calling location of the printed log
     * return Thread name (thread id): file name: line number
     * **/
    private static String getCallerLocation() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null) {
            return null;
        }
        for (StackTraceElement trace : stackTrace) {
            // Takes the first frame that is not native, not in Thread and not in DebugLogger.
            if (!trace.isNativeMethod() && !trace.getClassName().equals(Thread.class.getName()) && !trace.getClassName().equals(DebugLogger.class.getName())) {
                return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + trace.getFileName() + ":" + trace.getLineNumber() + "]";
            }
        }
        return null;
    }

    /** Print log method
     * tag the Log TAG
     * msg the Log message content
     * tr throwable捕获的异常信息
     * logLevel log level v, i, w, d, e
     * **/
    private static void printLog(String tag,String msg,Throwable tr,char logLevel) {
        // Nothing is printed or written unless enabled is true and tag and msg are both
        // non-null.
        if (tag == null || msg == null || !enabled) {
            return;
        }
        // Any logLevel/level pair not matched by the branches below ends in Log.v, so once past
        // the guard a message is always printed.
        if ('e' == logLevel && ('e' == level || 'v' == level)) {
            Log.e(tag, formatMessage(msg), tr);
        } else if ('w' == logLevel && ('w' == level || 'v' == level)) {
            Log.w(tag, formatMessage(msg), tr);
        } else if ('d' == logLevel && ('d' == level || 'v' == level)) {
            Log.d(tag, formatMessage(msg), tr);
        } else if ('i' == logLevel && ('d' == level || 'v' == level)) {
            Log.i(tag, formatMessage(msg), tr);
        } else {
            Log.v(tag, formatMessage(msg), tr);
        }
        // The file copy includes the throwable's stack trace on a new line after the message.
        if (writeToFile) {
            writeLogToFile(String.valueOf(logLevel), tag, msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr)));
        }
    }

    /** Write the Log to a log file
     * level log Log level
     * TAG the Log TAG
     * msg the Log content
     * **/
    private static synchronized void writeLogToFile(String level,String TAG,String msg) {
        Date now = new Date();
        String date = dateFormat.format(now);
        String dateTime = dateTimeFormat.format(now);
        // One file per day: logFilePrefix followed by yyyy-MM-dd, appended to with one entry per
        // line.
        String fileName = logFilePrefix + date;
        String log = dateTime + ":" + level + ":" + TAG + ":" + msg;

        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(logDir, fileName);
        try {
            // Opened in append mode so earlier entries of the same day are kept; write errors are
            // dropped silently.
            FileWriter filerWriter = new FileWriter(file, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            try {
                bufWriter.write(log);
                bufWriter.newLine();
            } finally {
                try {
                    bufWriter.close();
                } finally {
                    filerWriter.close();
                }
            }
        } catch (IOException e) {
        }
    }
}
