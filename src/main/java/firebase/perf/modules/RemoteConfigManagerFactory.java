/*
 * Gives Dagger the RemoteConfigManager that PerformanceModule looks up through getInstance.
 */
package firebase.perf.modules;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PerformanceModule.providesRemoteConfigManager().
 */
public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
    private final PerformanceModule module;

    private RemoteConfigManagerFactory(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfigManager get() {
        // Calls the module on every get, so no instance is kept here; a null result throws instead
        // of being injected.
        return Preconditions.checkNotNullFromProvides(module.providesRemoteConfigManager());
    }

    public static RemoteConfigManagerFactory create(PerformanceModule module) {
        return new RemoteConfigManagerFactory(module);
    }
}
