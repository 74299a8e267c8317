/*
 * Thin wrappers over android.util.Log that print only when the static enabled flag is true and the
 * message is non-null, prefixing each line with the caller's file, line number and method.
 */
package com.soltavan.rosymance.utils;

import android.util.Log;

/**
 * 调试log输出，便于在release版本中方便的关闭log输出
 * */
public class DebugLog {
    /**是否输出Log */
    public static boolean enabled;

    /**获取调用位置*/
    private static String getCallerInfo() {
        // Index 4 counts past the frames of getStackTrace, this method and the public log method,
        // so it lands on the real caller only when a log method calls this directly; an extra
        // wrapper layer would report the wrong site.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return caller.getFileName() + "(" + caller.getLineNumber() + ") " + caller.getMethodName() + ": ";
    }

    /**
     * 系统默认tag的info输出
     * @param msg 输出信息
     */
    public static void logInfoDefaultTag(String msg) {
        if (enabled && msg != null) {
            Log.i("java_dev", DebugLog.getCallerInfo() + msg);
        }
    }

    /**
     * 系统默认tag的报错信息
     * @param msg 输出信息
     */
    public static void logErrorDefaultTag(String msg) {
        if (enabled && msg != null) {
            Log.e("java_dev",DebugLog.getCallerInfo()  + msg);
        }
    }


    /**
     * 自定义tag的info输出
     * @param tag 标记信息
     * @param msg 输出信息
     */
    public static void logInfoWithTag(String tag, String msg) {
        if (enabled && msg != null) {
            Log.i(tag, getCallerInfo() + msg);
        }
    }

    public static void logInfo(String TAG, String msg) {
        if (enabled && msg != null) {
            Log.i(TAG, getCallerInfo() + msg);
        }
    }

    public static void logWarn(String TAG, String msg) {
        if (enabled && msg != null) {
            Log.w(TAG,  getCallerInfo() + msg);
        }
    }

    /**
     * 自定义tag的debug输出，分段显示
     * @param msg 输出信息
     */
    public static void logDebugChunked(String TAG, String msg) {
        if (enabled && msg != null) {
            int maxSize = 3000;
            // The loop runs length/3000 + 1 times: 7,000 chars log 0-3000, 3000-6000 and
            // 6000-7000; a length that is an exact multiple, such as 6,000, ends with an empty
            // chunk that logs only the prefix.
            for (int i = 0; i <= msg.length() / maxSize; i++) {
                int start = i * maxSize;
                int end = (i + 1) * maxSize;
                end = end > msg.length() ? msg.length() : end;
                Log.d(TAG, DebugLog.getCallerInfo()  + msg.substring(start, end));
            }
        }
    }
}
