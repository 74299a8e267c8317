/*
 * Holds a shared volatile zzh that starts as a NoOpCallback; both API-level hooks have empty
 * bodies and do no work.
 */
package ads.identifier;

import android.annotation.TargetApi;

import com.google.android.gms.internal.ads_identifier.zzh;

public final class AdIdCompat {
    private static volatile zzh implementation = new NoOpCallback();

    public static void checkApiLevel(int i) {

    }

    @TargetApi(28)
    public static void onApi28() {

    }
}
