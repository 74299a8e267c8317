/*
 * Gives Dagger the FirebaseApp held by a PerformanceModule.
 */
package firebase.perf.modules;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PerformanceModule.providesFirebaseApp().
 */
public final class FirebaseAppFactory implements Factory<FirebaseApp> {
    private final PerformanceModule module;

    /**
     * Private, so instances come only from create.
     */
    private FirebaseAppFactory(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public FirebaseApp get() {
        // checkNotNullFromProvides throws if the module returns null, since this binding is not
        // marked nullable.
        return Preconditions.checkNotNullFromProvides(module.providesFirebaseApp());
    }

    public static FirebaseAppFactory create(PerformanceModule module) {
        return new FirebaseAppFactory(module);
    }
}
