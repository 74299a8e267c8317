/*
 * Gives Dagger the SessionManager that PerformanceModule gets from SessionManager.getInstance.
 */
package firebase.perf.modules;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PerformanceModule.providesSessionManager().
 */
public final class SessionManagerFactory implements Factory<SessionManager> {
    private final PerformanceModule module;

    private SessionManagerFactory(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        // The module is called on every get, so this factory keeps no instance; a null result
        // throws instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.providesSessionManager());
    }

    public static SessionManagerFactory create(PerformanceModule module) {
        return new SessionManagerFactory(module);
    }
}
