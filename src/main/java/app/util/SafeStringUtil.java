package app.util;

import androidx.annotation.Nullable;

import kotlin.d_2;

public final class SafeStringUtil {

    // Returns null when the Kotlin class is not on the classpath.
    @Nullable
    public static String toStringOrNull() {
        try {
            return d_2.f.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
