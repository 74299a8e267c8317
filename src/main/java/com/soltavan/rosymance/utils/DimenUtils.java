/*
 * Converts between dp, sp and pixels using the application context's display metrics, and reports
 * the navigation bar height in pixels, which is 0 unless the platform dimen exists and a bar is
 * judged present.
 */
package com.soltavan.rosymance.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.soltavan.rosymance.App;

import java.lang.reflect.Method;

public class DimenUtils {

    public static int dpToPx(int dp) {
        // The float result is truncated: at density 1.5, 3 dp is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getDisplayMetrics2());
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return App.Companion.getContext().getResources().getDisplayMetrics();
    }

    public static int getNavigationBarHeight() {
        Resources resources = App.Companion.getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no resource by that name.
        if (resourceId > 0 && hasNavigationBar()) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources resources = App.Companion.getContext().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            // the emulator property overrides the resource setting
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // SystemProperties is reached by reflection; get is static, so the receiver passed to
            // invoke is ignored. "1" forces no bar, "0" forces one, and any other value or any
            // reflection failure keeps the resource value.
            Method m = systemPropertiesClass.getMethod("get", new Class[]{String.class});
            String navBarOverride = (String) m.invoke(systemPropertiesClass, new Object[]{"qemu.hw.mainkeys"});
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
            return hasNavigationBar;
        } catch (Exception e) {
            return hasNavigationBar;
        }
    }

    public static int pxToSp(int pxValue) {
        // Also truncates: 25 px at scaledDensity 2.0 gives 12.
        return (int) (((float) pxValue) / getDisplayMetrics2().scaledDensity);
    }

    public static int spToPx(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) spValue, getDisplayMetrics2());
    }
}
