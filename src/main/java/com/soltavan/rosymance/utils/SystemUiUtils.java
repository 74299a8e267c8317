/*
 * Edits the decor view's system UI visibility bits for an activity, adding or clearing only the
 * given mask and keeping every other bit; showSystemUi clears the same mask that hideSystemUi
 * sets.
 */
package com.soltavan.rosymance.utils;

import android.app.Activity;
import android.view.View;

public class SystemUiUtils {

    public static void clearSystemUiFlags(Activity activity, int systemUi) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // AND with the complement clears just the masked bits: 6 & ~2 is 4.
        uiOptions = uiOptions & ~systemUi;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static void hideSystemUi(Activity activity) {
        addSystemUiFlags(activity, 4866);  //隐藏底部导航栏
    }

    public static void addSystemUiFlags(Activity activity, int systemUi) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        uiOptions = uiOptions | systemUi;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static void showSystemUi(Activity activity) {
        clearSystemUiFlags(activity, 4866);
    }

    public static void showNavigationBar(Activity activity) {
        clearSystemUiFlags(activity, 2);
    }
}
