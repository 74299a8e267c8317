/*
 * Empty zzh implementation that serves as the default value of AdIdCompat's shared field.
 */
package ads.identifier;

import com.google.android.gms.internal.ads_identifier.zzh;

final class NoOpCallback implements zzh {
    public NoOpCallback() {
    }

}
