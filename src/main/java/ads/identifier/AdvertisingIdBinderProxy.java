/*
 * Base client-side binder proxy for the advertising id service. newRequestParcel starts a request
 * stamped with the interface token, and transact sends it over the wrapped IBinder and hands back
 * the reply after surfacing any remote exception.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdBinderProxy implements IInterface {
    private final IBinder binder;
    private final String str;

    protected AdvertisingIdBinderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        // The passed descriptor is ignored; the interface token is always the advertising id service.
        this.str = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The request parcel is always recycled here. The reply is recycled here only when a
     * RuntimeException escapes; otherwise the caller owns it and must recycle it.
     */
    protected final Parcel transact(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call, so the reply is filled in before transact
            // returns.
            binder.transact(i, parcel, obtain, 0);
            // Rethrows an exception written by the remote side. Runtime exceptions raised here
            // reach the catch below, which frees the reply first.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(str);
        return obtain;
    }
}
