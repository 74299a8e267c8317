/*
 * Keeps the signed-in user's token, user number, coin balances and assorted flags, mostly backed
 * by SpHelper preferences. The token and the user number are cached in static fields that are
 * refilled from preferences only while empty. Several keys (subscription info, active date,
 * per-book auto-unlock) embed the current user number, so their values are kept apart per user.
 * Objects are stored as JSON via JsonUtils, with an empty string meaning absent; only
 * shouldShowUpdateToday uses the blankj SPUtils store instead.
 */
package com.soltavan.rosymance.utils;

import android.text.TextUtils;

import com.soltavan.rosymance.model.bean.AppVersionManageVo;
import com.soltavan.rosymance.model.bean.UserCoinsBean;
import com.soltavan.rosymance.model.bean.UserSubsInfoDataBean;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserPrefs {

    /**
     * Public and writable directly. Once filled it is not re-read, so a later change to the stored
     * "user_no" is not seen while this field is non-empty.
     */
    public static String userNo = "";
    private static String token = "";

    /**
     * Balances live only in memory; setUserCoins and loadUserCoins keep them in step with the
     * stored JSON.
     */
    public static long bookCoins = 0;

    public static long freeCoins = 0;

    public static boolean isShowRewardsTab() {
        return SpHelper.getInstance().getBoolean("show_rewards_tab", false);
    }

    public static void setShowRewardsTab(boolean free) {
        SpHelper.getInstance().putBoolean("show_rewards_tab", free);
    }

    public static String getToken() {
        // Preferences are read only while the cached token is empty, so an empty stored token
        // means a fresh read on every call.
        if (CommonUtils.isNullOrEmpty(token)) {
            token = SpHelper.getInstance().getStringOrEmpty("mToken");
        }
        return token;
    }

    /**
     * Writes both the field and preferences, so getToken and isLoggedIn see the new value at once.
     */
    public static void setToken(String mToken) {
        token = mToken;
        SpHelper.getInstance().putString("mToken", mToken);
    }


    public static String getUserNo() {
        if (CommonUtils.isNullOrEmpty(userNo)) {
            userNo = SpHelper.getInstance().getString("user_no", "");
        }
        return userNo;
    }

    public static String getBookCoinsText() {
        return formatNumber(bookCoins);

    }

    public static String getFreeCoinsText() {
        return formatNumber(freeCoins);
    }

    /**
     * A null bean is ignored, leaving both the stored JSON and the balances unchanged.
     */
    public static void setUserCoins(UserCoinsBean bean) {
        if (bean != null) {
            SpHelper.getInstance().putString("user_coins", JsonUtils.toJson(bean));
            bookCoins = bean.getBookCoins();
            freeCoins = bean.getFreeCoins();
        }
    }

    /**
     * Missing JSON resets both balances to 0; a null parse result leaves the current balances
     * untouched.
     */
    public static void loadUserCoins() {
        String json = SpHelper.getInstance().getString("user_coins", "");
        if (!CommonUtils.isNullOrEmpty(json)) {
            UserCoinsBean userCoinsBean = JsonUtils.fromJson(json, UserCoinsBean.class);
            if (userCoinsBean != null) {
                bookCoins = userCoinsBean.getBookCoins();
                freeCoins = userCoinsBean.getFreeCoins();
            }
        } else {
            bookCoins = 0;
            freeCoins = 0;
        }
    }

    /**
     * US grouping whatever the device locale: 1234567 becomes "1,234,567".
     */
    public static String formatNumber(long number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    public static void setUserSubsInfo(UserSubsInfoDataBean bean) {
        if (bean != null) {
            // The key depends on getUserNo at call time, so data saved for one user is not
            // returned for another.
            SpHelper.getInstance().putString("user_subs_info_" + getUserNo(), JsonUtils.toJson(bean));
        }
    }

    /**
     * Returns null when nothing is stored for the current user number.
     */
    public static UserSubsInfoDataBean getUserSubsInfo() {
        String json = SpHelper.getInstance().getString("user_subs_info_" + getUserNo(), "");
        if (!CommonUtils.isNullOrEmpty(json)) {
            return JsonUtils.fromJson(json, UserSubsInfoDataBean.class);
        }
        return null;
    }

    public static void setActiveDate(String date) {
        SpHelper.getInstance().putString("user_subs_active_date_" + getUserNo(), date);
    }

    public static void saveActiveDate() {

        // Today's date as yyyy-MM-dd in the default time zone, under the same per-user key that
        // setActiveDate writes.
        String today = new SimpleDateFormat("yyyy-MM-dd")
                .format(System.currentTimeMillis());
        SpHelper.getInstance().putString("user_subs_active_date_" + getUserNo(), today);
    }

    public static boolean isFirstOpen() {
        // Defaults to true, so a fresh install reports a first open until setFirstOpen(false) is
        // called.
        return SpHelper.getInstance().getBoolean("first_open", true);
    }

    public static void setFirstOpen(boolean firstOpen) {
        SpHelper.getInstance().putBoolean("first_open", firstOpen);
    }

    public static boolean isBookAutoUnlocked(String bookNo) {
        return getBookAutoUnlock(bookNo, false);
    }

    public static boolean getBookAutoUnlock(String bookNo, boolean autoUnLock) {
        // The key is userNo + "_book_auto_unlock_" + bookNo, so user "u1" and book "b9" give
        // "u1_book_auto_unlock_b9"; the setting is per user and per book.
        return SpHelper.getInstance().getBoolean(getUserNo() + "_book_auto_unlock_" + bookNo, autoUnLock);
    }

    public static void setBookAutoUnlock(String bookNo, boolean autoUnLock) {
        SpHelper.getInstance().putBoolean(getUserNo() + "_book_auto_unlock_" + bookNo, autoUnLock);
    }

    public static void setUpdateData(AppVersionManageVo versionManageVo) {
        if (versionManageVo != null) {
            SpHelper.getInstance().putString("update_data", JsonUtils.toJson(versionManageVo));
        } else {
            // A null value stores "" rather than removing the key, and getUpdateData reads that
            // back as null.
            SpHelper.getInstance().putString("update_data", "");
        }
    }

    public static AppVersionManageVo getUpdateData() {
        String json = SpHelper.getInstance().getString("update_data", "");
        if (!CommonUtils.isNullOrEmpty(json)) {
            return JsonUtils.fromJson(json, AppVersionManageVo.class);
        }
        return null;
    }

    /**
     * Has a side effect: the first call on a given day records the date and returns true, and
     * later calls that day return false. Dates are compared as yyyy-MM-dd strings in the default
     * time zone.
     */
    public static boolean shouldShowUpdateToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(System.currentTimeMillis());
        DebugLog.logErrorDefaultTag("今天年月日：" + dateStr);

        String lastShowDate = com.blankj.utilcode.util.SPUtils.getInstance()
                .getString("last_show_update_date", "");

        if (TextUtils.equals(dateStr, lastShowDate)) {
            return false;
        }

        com.blankj.utilcode.util.SPUtils.getInstance()
                .put("last_show_update_date", dateStr);

        return true;
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-empty token, taken from memory or from preferences.
        return !TextUtils.isEmpty(getToken());
    }
}
