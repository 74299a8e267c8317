/*
 * Turns a raw IBinder into a zzf. A null binder yields null, a same-process object that already
 * implements zzf is returned directly, and anything else is wrapped in an
 * AdvertisingIdServiceProxy.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads_identifier.zzf;

public abstract class AdvertisingIdServiceStub extends BaseBinderStub implements zzf {

    public static zzf asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The lookup returns an object only when the binder lives in this process and registered
        // this descriptor; for a remote binder it returns null and the proxy path is taken.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof zzf) {
            return (zzf) queryLocalInterface;
        }
        return new AdvertisingIdServiceProxy(iBinder);
    }
}
