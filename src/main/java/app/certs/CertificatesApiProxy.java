/*
 * Forwards five calls to a remote binder, each under its own transaction code from 5 to 9. The two
 * calls taking a zzo share queryResult, which builds its zzq from zzq.CREATOR, and the three
 * boolean calls share readBoolean. Both helpers read their value before recycling the reply, so no
 * reply parcel outlives its call.
 */
package app.certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzag;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

/**
 * Client side of the certificates API in another process: each call writes its arguments after
 * the interface token, transacts under its code and reads the reply.
 */
final class CertificatesApiProxy extends zza implements zzag {
    CertificatesApiProxy(IBinder binder) {
        // The descriptor is the interface name written as the token of every request, and it must
        // match the name the remote side expects.
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public zzq zze(zzo query) throws RemoteException {
        return queryResult(6, query);
    }

    @Override
    public zzq zzf(zzo query) throws RemoteException {
        return queryResult(8, query);
    }

    @Override
    public boolean zzg() throws RemoteException {
        return readBoolean(zzB(9, zza()));
    }

    @Override
    public boolean zzh(zzs query, IObjectWrapper packageManager) throws RemoteException {
        Parcel request = zza();
        // The remote reads arguments in the order they were written, so the query must come before
        // the wrapper.
        zzc.zzc(request, query);
        zzc.zze(request, packageManager);
        return readBoolean(zzB(5, request));
    }

    @Override
    public boolean zzi() throws RemoteException {
        return readBoolean(zzB(7, zza()));
    }

    private zzq queryResult(int code, zzo query) throws RemoteException {
        Parcel request = zza();
        zzc.zzc(request, query);
        Parcel reply = zzB(code, request);
        zzq result = (zzq) zzc.zza(reply, zzq.CREATOR);
        reply.recycle();
        return result;
    }

    private static boolean readBoolean(Parcel reply) {
        boolean result = zzc.zzf(reply);
        reply.recycle();
        return result;
    }
}
