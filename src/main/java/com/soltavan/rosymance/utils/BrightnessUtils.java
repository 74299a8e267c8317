/*
 * Reads the system brightness mode and level from Settings.System and changes only one activity
 * window's screenBrightness, by copying its attributes, editing them and setting them back.
 */
package com.soltavan.rosymance.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The reader window's brightness (0..255, as the system setting) and the system brightness.
 */
public class BrightnessUtils {

    public static boolean isAutoBrightness(Activity activity) {
        // A missing mode setting counts as manual, so this returns false.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightness(Activity activity) {
        // 128 when the setting is absent.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Values below 1 become 1, then scale to 0..1: 0 gives 1/255, about 0.004, and 255 gives
        // 1.0.
        lp.screenBrightness = Math.max(1, brightness) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The window follows the system brightness again.
     */
    public static void setAutoBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
