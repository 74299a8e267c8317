/*
 * Gives Dagger the Provider of RemoteConfigComponent held by a PerformanceModule, without
 * resolving the component itself.
 */
package firebase.perf.modules;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PerformanceModule.providesRemoteConfigComponent().
 */
public final class RemoteConfigProviderFactory implements Factory<Provider<RemoteConfigComponent>> {
    private final PerformanceModule module;

    private RemoteConfigProviderFactory(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public Provider<RemoteConfigComponent> get() {
        // Returns the module's Provider unchanged; only a null Provider fails this check, not a
        // null component it may later yield.
        return Preconditions.checkNotNullFromProvides(module.providesRemoteConfigComponent());
    }

    public static RemoteConfigProviderFactory create(PerformanceModule module) {
        return new RemoteConfigProviderFactory(module);
    }
}
