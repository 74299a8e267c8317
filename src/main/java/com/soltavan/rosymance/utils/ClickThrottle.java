/*
 * Debounces taps with three independent timestamps, one per method, each read and updated under
 * the class lock. Each call records the current time whether it is rejected or not, so taps that
 * stay closer than the window keep being rejected: with the 500 ms window, taps at 0, 400 and 800
 * ms return false, true and true.
 */
package com.soltavan.rosymance.utils;

public class ClickThrottle {
    /**
     * Starting at 0 lets the first call pass, because the current epoch time is far larger than
     * any window.
     */
    private static long lastTapTime = 0;
    private static long lastTapShort = 0;
    private static long lastTapAlt = 0;

    public static boolean isRapidTap() {
        synchronized (ClickThrottle.class) {
            long now = System.currentTimeMillis();
            if (now - lastTapTime < 500) {
                lastTapTime = now;
                return true;
            }
            lastTapTime = now;
            return false;
        }
    }

    public static boolean isShortRapidTap() {
        synchronized (ClickThrottle.class) {
            long now = System.currentTimeMillis();
            // A 300 ms window on its own timestamp, so calls here neither affect nor are affected
            // by the other two methods.
            if (now - lastTapShort < 300) {
                lastTapShort = now;
                return true;
            }
            lastTapShort = now;
            return false;
        }
    }

    public static boolean isAltRapidTap() {
        synchronized (ClickThrottle.class) {
            long now = System.currentTimeMillis();
            // Same 500 ms window as isRapidTap but tracked separately, so the two can gate
            // different controls without blocking each other.
            if (now - lastTapAlt < 500) {
                lastTapAlt = now;
                return true;
            }
            lastTapAlt = now;
            return false;
        }
    }
}
