/*
 * Gives Dagger the Provider of TransportFactory that a PerformanceModule was built with.
 */
package firebase.perf.modules;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PerformanceModule.providesTransportFactoryProvider().
 */
public final class TransportFactoryProviderFactory implements Factory<Provider<TransportFactory>> {
    private final PerformanceModule module;

    private TransportFactoryProviderFactory(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public Provider<TransportFactory> get() {
        // The Provider itself is returned, so no TransportFactory is created here; only a null
        // Provider makes the check throw.
        return Preconditions.checkNotNullFromProvides(module.providesTransportFactoryProvider());
    }

    public static TransportFactoryProviderFactory create(PerformanceModule module) {
        return new TransportFactoryProviderFactory(module);
    }
}
