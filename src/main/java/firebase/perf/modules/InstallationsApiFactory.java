/*
 * Gives Dagger the FirebaseInstallationsApi that a PerformanceModule was built with.
 */
package firebase.perf.modules;

import com.google.firebase.installations.FirebaseInstallationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PerformanceModule.providesFirebaseInstallations().
 */
public final class InstallationsApiFactory implements Factory<FirebaseInstallationsApi> {
    private final PerformanceModule module;

    private InstallationsApiFactory(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public FirebaseInstallationsApi get() {
        // Reads the module on each call; a null value throws rather than being injected.
        return Preconditions.checkNotNullFromProvides(module.providesFirebaseInstallations());
    }

    public static InstallationsApiFactory create(PerformanceModule module) {
        return new InstallationsApiFactory(module);
    }
}
