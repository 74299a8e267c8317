/*
 * Produces a device identifier that is built once and then reused, cached in a static field and in
 * preferences under "deviceId". A new ID is the uppercase SHA-1 hex of whichever of the Android
 * ID, Build.SERIAL and a UUID derived from build properties are non-empty, joined with "|". If
 * that string is empty or hashing yields nothing, a random UUID with its dashes removed is used
 * instead.
 */
package com.soltavan.rosymance.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.soltavan.rosymance.App;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtils {

    /**
     * Empty until the first getDeviceId call; it is public, so other code can read the cached
     * value directly.
     */
    public static String deviceId = "";

    /**
     * Each byte becomes two hex digits, padded with a leading '0': 0x0A gives "0A", and -1 gives
     * "FF" because of the & 0xFF. A 20-byte SHA-1 digest yields 40 characters.
     */
    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            String str = Integer.toHexString(buffer[i] & 0xFF);
            if (str.length() == 1) {
                sb.append('0');
            }
            sb.append(str);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Returns "" on an exception; Settings can also return null, which buildDeviceId checks for.
     */
    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceId() {
        // Memory first, then preferences, then a newly built ID that is saved so later launches
        // return the same value.
        if (CommonUtils.isNullOrEmpty(deviceId)) {
            deviceId = SpHelper.getInstance().getStringOrEmpty("deviceId");
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = buildDeviceId(App.Companion.getAppContext());
        SpHelper.getInstance().putString("deviceId", deviceId);
        return deviceId;
    }

    private static String buildDeviceId(Context mContext) {

        StringBuilder sb = new StringBuilder();
        String androidId = getAndroidId(mContext);
        String serial = getSerial();
        String uuid = getHardwareUuid();
        if (uuid != null) {
            uuid = uuid.replace("-", "");
        }
        // Each part present is followed by "|" except the UUID, giving a shape like
        // "a1b2|SER|9f3c...".
        if (androidId != null && androidId.length() > 0) {
            sb.append(androidId);
            sb.append("|");
        }
        if (serial != null && serial.length() > 0) {
            sb.append(serial);
            sb.append("|");
        }
        if (uuid != null && uuid.length() > 0) {
            sb.append(uuid);
        }
        if (sb.length() > 0) {
            try {
                byte[] hashKey = sha1(sb.toString());
                String sha1 = toHex(hashKey);
                // An empty digest from sha1 turns into an empty hex string here, so control falls
                // through to the random ID.
                if (sha1 != null && sha1.length() > 0) {
                    return sha1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return generateRandomId().replace("-", "");
    }

    private static String getHardwareUuid() {
        try {

            // A digit string is built from the prefix plus the last digit of each Build field's
            // length (a BOARD of length 13 adds "3"). Its hashCode becomes the UUID's high 64 bits
            // and SERIAL's hashCode the low 64 bits, each an int sign-extended to a long.
            String m_szDevIDShort = "3883756" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.SERIAL.length() % 10;
            UUID uuid = new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] sha1(String input) {
        try {

            MessageDigest mDigest = MessageDigest.getInstance("SHA1");
            mDigest.reset();
            mDigest.update(input.getBytes("UTF-8"));
            return mDigest.digest();

        } catch (Exception e) {

            // Any digest failure yields an empty array instead of throwing, which buildDeviceId
            // treats as "no hash".
            return "".getBytes();
        }
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A random UUID with dashes; buildDeviceId strips them, leaving 32 lowercase hex characters,
     * unlike the uppercase SHA-1 form.
     */
    public static String generateRandomId() {
        return UUID.randomUUID().toString();

    }
}
