/*
 * Gives Dagger the ConfigResolver a PerformanceModule provides.
 */
package firebase.perf.modules;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PerformanceModule.providesConfigResolver().
 */
public final class PerfConfigFactory implements Factory<ConfigResolver> {
    private final PerformanceModule module;

    private PerfConfigFactory(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public ConfigResolver get() {
        // Each call goes through ConfigResolver.getInstance in the module; a null result throws
        // instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.providesConfigResolver());
    }

    public static PerfConfigFactory create(PerformanceModule module) {
        return new PerfConfigFactory(module);
    }
}
