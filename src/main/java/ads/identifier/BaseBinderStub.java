package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service side of a binder interface: the stub is its own binder.
 */
public abstract class BaseBinderStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }
}
