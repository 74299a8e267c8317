package app.util;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class SafeStringUtil {

    // Returns null when the Kotlin class is not on the classpath.
    @Nullable
    public static String toStringOrNull() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
