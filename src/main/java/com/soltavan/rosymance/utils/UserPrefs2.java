/*
 * Preference-backed flags and counters: jump counters gating the jump interstitial, per-page
 * counters reset each day, top-up retention gating, recharge records stored as JSON, and one-time
 * shown markers. Counts and flags live in SpHelper, while the last-shown dates for daily resets
 * live in SPUtils, a separate store. Keys built with UserPrefs.getUserNo() are per user; jump_num,
 * has_recharge, should_show_star_tip and topup_retain are shared by all users.
 */
package com.soltavan.rosymance.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.soltavan.rosymance.model.bean.ReadTopupRetainBean;
import com.soltavan.rosymance.model.bean.RechargeRecordBean;

import java.text.SimpleDateFormat;

public class UserPrefs2 {

    public static boolean checked;

    public static boolean shouldShowStarTip() {
        return SpHelper.getInstance().getBoolean("should_show_star_tip", false);
    }

    public static void increaseInsertPageJumpNum(String action) {
        // getInsertPageJumpNum resets the count on a new day, so a count of 5 from yesterday reads
        // as 0 and this stores 1.
        int jumpNum = getInsertPageJumpNum(action);
        SpHelper.getInstance().putInt("jump_num_insert_page_" + action, jumpNum + 1);
    }

    public static void increaseJumpNum() {
        int jumpNum = getJumpNum();
        SpHelper.getInstance().putInt("jump_num", jumpNum + 1);
    }

    /**
     * Trace: -1 (never set) returns false without counting; 0 and 1 each increment and return
     * false; from 2 on it returns true every time, with no reset here.
     */
    public static boolean shouldShowJumpInterstitial() {
        if (getJumpNum() >= 2) {
            return true;
        }
        if (getJumpNum() == -1) {
            return false;
        }
        increaseJumpNum();
        return false;
    }

    public static boolean shouldShowTopupRetain(ReadTopupRetainBean topupRetainBean) {
        boolean retain = SpHelper.getInstance().getBoolean("topup_retain", true);
        // Type 10 shows once per device: the flag is cleared before returning true, and later
        // type-10 calls fall through to return the cleared flag, false. A null bean or another
        // type returns the flag without clearing it.
        if (retain && topupRetainBean != null && topupRetainBean.getPurchaseType() == 10) {
            SpHelper.getInstance().putBoolean("topup_retain", false);
            return true;
        } else if(topupRetainBean != null && topupRetainBean.getPurchaseType() == 20) {
            // Dates use the default time zone, so the day turns over at local midnight.
            String nowDateYMD = (new SimpleDateFormat("yyyy-MM-dd")).format(System.currentTimeMillis());
            DebugLog.logErrorDefaultTag("今天年月日：" + nowDateYMD);
            String lastShowDate = SPUtils.getInstance().getString("last_show_recharge_retain_20_date", "");
            if (TextUtils.equals(nowDateYMD, lastShowDate)) {
               return false;
            } else {
                // Today's date is stored before returning true, so type 20 shows at most once per
                // day, whatever the retain flag.
                SPUtils.getInstance().put("last_show_recharge_retain_20_date", nowDateYMD);
                return true;
            }
        }
        return retain;
    }


    public static int getInsertPageJumpNum(String insertPageId) {
        // This read has a side effect: on a new day, or on the first call for this id, it stores
        // today's date, zeroes the count and returns 0.
        String nowDateYMD = (new SimpleDateFormat("yyyy-MM-dd")).format(System.currentTimeMillis());
        String lastShowDate = SPUtils.getInstance().getString("last_show_insert_page_" + insertPageId, "");
        if (TextUtils.equals(nowDateYMD, lastShowDate)) {
            return SpHelper.getInstance().getInt("jump_num_insert_page_" + insertPageId, 0);
        } else {
            SPUtils.getInstance().put("last_show_insert_page_" + insertPageId, nowDateYMD);
            setInsertPageJumpNum(insertPageId, 0);
            return 0;
        }
    }

    public static int getJumpNum() {
        return SpHelper.getInstance().getInt("jump_num", -1);
    }

    public static String getPreRechargeRecord(String productId) {
        return SpHelper.getInstance().getString(UserPrefs.getUserNo()+ "_pre_recharge_record_" + productId, "");
    }

    public static RechargeRecordBean getRechargeRecord(String productId) {
        String content = SpHelper.getInstance().getString(UserPrefs.getUserNo()+ "_recharge_record_" + productId, "");
        // Both "" from removeRechargeRecord and "null" count as no record; unparsable JSON also
        // ends as null through JsonUtils.
        if(!CommonUtils.isNullOrEmpty(content)) {
            return JsonUtils.fromJson(content, RechargeRecordBean.class);
        }
        return null;
    }

    public static int getSkipChapterUnlockStatus() {
        return SpHelper.getInstance().getInt("skip_chapter_unlock_status_" + UserPrefs.getUserNo(), 0);
    }

    public static String getStringPref(String key) {
        return SpHelper.getInstance().getString(key, "");
    }

    public static boolean isJumpAndUnlock() {
        return SpHelper.getInstance().getBoolean("jump_and_unlock_" + UserPrefs.getUserNo(), false);
    }

    public static boolean hasShownLuckyDialog() {
        return SpHelper.getInstance().getBoolean("HAS_SHOW_LUCKY_DG_" + UserPrefs.getUserNo(), false);
    }

    public static boolean hasShownLuckyTip() {
        return SpHelper.getInstance().getBoolean("HAS_SHOW_LUCKY_TIP_" + UserPrefs.getUserNo(), false);
    }

    public static boolean hasRecharged() {
        return SpHelper.getInstance().getBoolean("has_recharge", false);
    }

    public static void removeRechargeRecord(String productId) {
        // Writes "" rather than removing the key; getRechargeRecord reads that as absent.
        SpHelper.getInstance().putString(UserPrefs.getUserNo()+ "_recharge_record_" + productId, "");
    }

    public static void setJumpAndUnlock(boolean unlock) {
        SpHelper.getInstance().putBoolean("jump_and_unlock_" + UserPrefs.getUserNo(), unlock);
    }

    public static void setHasRecharged(boolean hasRecharge) {
        SpHelper.getInstance().putBoolean("has_recharge", hasRecharge);
    }

    public static void setShownLuckyDialog() {
        SpHelper.getInstance().putBoolean("HAS_SHOW_LUCKY_DG_" + UserPrefs.getUserNo(), true);
    }

    public static void setShownLuckyTip() {
        SpHelper.getInstance().putBoolean("HAS_SHOW_LUCKY_TIP_" + UserPrefs.getUserNo(), true);
    }

    public static void savePreRechargeRecord(String productId, String orderId) {
        SpHelper.getInstance().putString(UserPrefs.getUserNo()+ "_pre_recharge_record_" + productId, orderId);
    }

    public static void saveRechargeRecord(RechargeRecordBean bean) {
        if(bean != null) {
            // Stored under bean.getGoogleProductId(), so lookups must pass that same id; a null
            // bean writes nothing.
            SpHelper.getInstance().putString(UserPrefs.getUserNo()+ "_recharge_record_" + bean.getGoogleProductId(), JsonUtils.toJson(bean));
        }
    }

    public static void setShouldShowStarTip(boolean show) {
        SpHelper.getInstance().putBoolean("should_show_star_tip", show);
    }

    public static void setSkipChapterUnlockStatus(int status) {
        SpHelper.getInstance().putInt("skip_chapter_unlock_status_" + UserPrefs.getUserNo(), status);
    }

    public static void markShown(String key) {
        // Stores "1" under the raw key with no user prefix; getStringPref returns "" for a key
        // never marked. Null, "" and "null" keys are skipped.
        if(!CommonUtils.isNullOrEmpty(key)) {
            SpHelper.getInstance().putString(key, "1");
        }
    }

    public static void setInsertPageJumpNum(String insertPageId, int num) {
        // Only the count changes; the date that governs the daily reset is written only by
        // getInsertPageJumpNum.
        SpHelper.getInstance().putInt("jump_num_insert_page_" + insertPageId, num);
    }

    public static void setJumpNum(int num) {
        SpHelper.getInstance().putInt("jump_num", num);
    }
}
