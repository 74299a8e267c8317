package com.soltavan.rosymance.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * App-wide facts for requests (locale, user agent, version) and small checks.
 */
public class AppUtils {

    public static String getLocaleCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getUserAgent() {
        return CommonUtils.nullStringToEmpty(System.getProperty("http.agent"));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The key a chapter file is decrypted with: the chapter's secret key signed with the user's
     * token, as the 32 lowercase hex digits of MD5(secretKey + token).
     */
    public static String signWithToken(String secretKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((secretKey + UserPrefs.getToken()).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
