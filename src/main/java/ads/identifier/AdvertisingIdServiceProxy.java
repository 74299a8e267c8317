/*
 * Implements zzf by turning each call into one binder transaction. Each call builds the
 * token-stamped request, sends it with a fixed transaction code, reads a single value from the
 * reply and then recycles the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzf;

public final class AdvertisingIdServiceProxy extends AdvertisingIdBinderProxy implements zzf {
    AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String zzc() throws RemoteException {
        // Transaction code 1 takes no arguments and reads one string from the reply.
        Parcel transact = transact(1, newRequestParcel());
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean zzd() throws RemoteException {
        // Transaction code 6 takes no arguments and reads one boolean through ParcelBooleans.
        Parcel transact = transact(6, newRequestParcel());
        boolean b = ParcelBooleans.readBoolean(transact);
        transact.recycle();
        return b;
    }

    @Override
    public final boolean zze(boolean z) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The argument must be written after the interface token that newRequestParcel already
        // placed, matching the order the remote side reads.
        ParcelBooleans.writeBoolean(newRequestParcel, z);
        Parcel transact = transact(2, newRequestParcel);
        boolean b = ParcelBooleans.readBoolean(transact);
        transact.recycle();
        return b;
    }
}
