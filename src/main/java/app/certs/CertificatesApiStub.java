/*
 * Turns a raw IBinder into the certificates interface in one of three ways: a null binder yields
 * null, an object that already implements the interface in this process is returned as it is, and
 * any other binder is wrapped in a CertificatesApiProxy.
 */
package app.certs;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzag;

public abstract class CertificatesApiStub extends com.google.android.gms.internal.common.zzb implements zzag {
  public static zzag asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
      // In-process callers get the local implementation, remote binders are wrapped in a proxy
      return (zzag)(localInterface instanceof zzag ? (zzag)localInterface : new CertificatesApiProxy(binder));
    }
  }

  protected CertificatesApiStub() {
    super(null);
  }
}
