/*
 * Static helpers for display strings and device facts: date formatting, compact counts, resource
 * lookup, URL encoding, checks for null or "null" strings, and the SIM country and operator codes.
 * The two SIM values are cached in static fields after the first non-empty read; an empty cache
 * means not yet read, so a failed or empty read is retried on the next call. The count formatters
 * and resource helpers take their context from App.Companion, which must be set before they are
 * called.
 */
package com.soltavan.rosymance.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.soltavan.rosymance.App;
import com.soltavan.rosymance.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Common tool class
 * */
public class CommonUtils {

    /**
     * SIM卡运营商缓存
     */
    private static String simOperator = "";
    /**
     * Empty string marks the cache as unfilled; getSimCountryIso2 fills it and resets it to empty
     * after any failure.
     */
    private static String simCountryIso = "";

    /**
     * Returns the given string unchanged
     * **/
    public static String identity(String msg, Context context) {
        return msg;
    }

    /**
     * format time
     * @param times The time to be formatted
     * @param formatStr The format of the time in the form of yyyy-MM-dd HH:mm:ss
     * @return string format after format
     */
    public static String formatDate(long times, String formatStr) {
        Date d1 = new Date(times);
        // A new SimpleDateFormat is built on each call with the default locale and time zone, so
        // the same millis can print differently on another device.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(d1);
    }

    /**
     * Format book read count text, if less than 1000, return the number; if at least 1000, return K format; if at least 1000000, return M format
     * @return formated string
     */
    public static String formatReadCount(int times) {
        String text = App.Companion.getContext().getString(R.string.book_read_count_text);
        if(times >= 1000000) {
            int million = times / 1000000;
            // Digits past the first decimal are cut, not rounded: 1,250,000 gives million 1 and
            // remain 2, so "1.2M "; 1,050,000 gives remain 0, so "1M ". Every result ends in a
            // space.
            int remain = (times % 1000000) / 100000;
            if(remain <= 0) {
                return million + "M" + " ";
            } else {
                return million + "." + remain + "M" + " ";
            }
        } else if(times >= 1000) {
            int k = times / 1000;
            // Same truncation at the thousands: 1,999 gives "1.9K ", 1,050 gives "1K ", and
            // anything under 1,000, negatives included, is printed as is.
            int remain = (times % 1000) / 100;
            if(remain <= 0) {
                return k + "K" + " ";
            } else {
                return k + "." + remain + "K" + " ";
            }
        }
        return times + " ";
    }

    /**
     * 获取国籍code
     * @return 国籍code
     */
    public static String getSimCountryIso2(Context context) {
        try {
            if (CommonUtils.isNullOrEmpty(CommonUtils.simCountryIso)) {
                // nullStringToEmpty maps null or "null" to "", which leaves the cache unfilled so
                // the next call queries again.
                CommonUtils.simCountryIso = CommonUtils.nullStringToEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso());
            }
            return CommonUtils.simCountryIso;
        } catch (Exception e) {
            CommonUtils.simCountryIso = "";
            return "";
        }
    }

    /**
     * 获取MNC+MCC运营商编码
     *
     * @return sim口运营商编码
     */
    public static String getSimOperator2(Context context) {
        try {
            if (CommonUtils.isNullOrEmpty(CommonUtils.simOperator)) {
                CommonUtils.simOperator = CommonUtils.nullStringToEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
            }
            return CommonUtils.simOperator;
        } catch (Exception e) {
            CommonUtils.simOperator = "";
            return "";
        }
    }

    public static String getStringById(@StringRes int stringId) {
        return App.Companion.getContext().getResources().getString(stringId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return App.Companion.getContext().getResources().getString(resId, formatArgs);
    }

    public static String urlEncode(String str) {
        String str2;
        try {
            // URLEncoder writes spaces as '+', which become "%20" before "_de" is appended: "a b"
            // turns into "a%20b_de". On any exception, a null input included, the input comes back
            // unchanged and without the suffix.
            str2 = URLEncoder.encode(str, "utf-8").replaceAll("\\+", "%20") + "_de";
        } catch (Exception e) {
            str2 = str;
        }
        return str2;
    }

    /**
     * Format book word count text, if less than 1000, return the number; if at least 1000, return K format; if at least 1000000, return M format
     * @return formated string
     */
    public static String formatWordCount(int wordCount) {
        String wordText = App.Companion.getContext().getString(R.string.book_word_count_text);
        if(wordCount >= 1000000) {
            int million = wordCount / 1000000;
            // Example: 2,340,000 gives "2.3M " followed by the word-count text; 999 gives "999 "
            // plus that text.
            int remain = (wordCount % 1000000) / 100000;
            if(remain == 0) {
                return million + "M "+ wordText;
            } else {
                return million + "." +  remain + "M " + wordText;
            }
        } else if(wordCount >= 1000) {
            int k = wordCount / 1000;
            int remain = (wordCount % 1000) / 100;
            if(remain <= 0) {
                return k + "K " + wordText;
            } else {
                return k + "." +  remain + "K " + wordText;
            }
        }
        return wordCount + " "+ wordText;
    }

    public static boolean isNullOrEmpty(String str) {
        // && binds tighter than ||, so this is true for null, "" and the literal text "null", and
        // false for anything else.
        return !TextUtils.isEmpty(str) && str.equals("null") || TextUtils.isEmpty(str);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String nullStringToEmpty(String str) {
        return (str == null || str.equals("null")) ? "" : str;
    }

    public static String trimTrailingWhitespace(String str) {
        // trim() drops leading and trailing characters up to U+0020; the regex then strips a
        // trailing run of Unicode spaces, no-break and zero-width characters and the BOM that
        // trim() leaves. Null, "" and "null" give "".
        return !isNullOrEmpty(str) ? str.trim().replaceAll("[\\s\\u3000\\u00A0\\uFEFF\\u200B\\u2011\\u200D\\u200C\\t\\n\\r\\t]+$", "") : "";
    }
}
