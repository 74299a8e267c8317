/*
 * Dagger-style component that wires a FirebasePerformance from a PerformanceModule. Callers go
 * through builder(), setModule and build in that order, and build fails if no module was set. The
 * constructor turns each module-backed factory into a Provider, and those seven providers feed
 * FirebasePerformance_Factory. The result is wrapped in DoubleCheck, so getFirebasePerformance
 * creates the instance on its first call and returns that same object afterwards.
 */
package firebase.perf.di;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.FirebasePerformance_Factory;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.injection.components.FirebasePerformanceComponent;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import firebase.perf.modules.FirebaseAppFactory;
import firebase.perf.modules.InstallationsApiFactory;
import firebase.perf.modules.PerfConfigFactory;
import firebase.perf.modules.PerformanceModule;
import firebase.perf.modules.RemoteConfigManagerFactory;
import firebase.perf.modules.RemoteConfigProviderFactory;
import firebase.perf.modules.SessionManagerFactory;
import firebase.perf.modules.TransportFactoryProviderFactory;

import javax.inject.Provider;

public final class DaggerFirebasePerformanceComponent implements FirebasePerformanceComponent {
    /**
     * Only this provider is wrapped for single-instance reuse; the seven dependency providers
     * below are used exactly as the module factories return them.
     */
    private Provider<FirebasePerformance> firebasePerformance;
    private Provider<FirebaseApp> firebaseApp;
    private Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigProvider;
    private Provider<FirebaseInstallationsApi> installationsApi;
    private Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactory;
    private Provider<RemoteConfigManager> remoteConfigManager;
    private Provider<ConfigResolver> perfConfig;
    private Provider<SessionManager> sessionManager;

    private DaggerFirebasePerformanceComponent(PerformanceModule module) {
        initialize(module);
    }

    public static DaggerFirebasePerformanceComponentBuilder builder() {
        return new DaggerFirebasePerformanceComponentBuilder();
    }

    /**
     * Order matters here. Each dependency provider must be assigned before the FirebasePerformance
     * factory is created, because that call captures the current field values and would otherwise
     * receive nulls.
     */
    private void initialize(final PerformanceModule module) {
        this.firebaseApp = FirebaseAppFactory.create(module);
        this.remoteConfigProvider = RemoteConfigProviderFactory.create(module);
        this.installationsApi = InstallationsApiFactory.create(module);
        this.transportFactory = TransportFactoryProviderFactory.create(module);
        this.remoteConfigManager = RemoteConfigManagerFactory.create(module);
        this.perfConfig = PerfConfigFactory.create(module);
        this.sessionManager = SessionManagerFactory.create(module);
        // Arguments follow the factory's create signature positionally. DoubleCheck builds the
        // instance on the first get() under a lock and caches it for every later call.
        this.firebasePerformance = DoubleCheck.provider(FirebasePerformance_Factory.create(this.firebaseApp, this.remoteConfigProvider, this.installationsApi, this.transportFactory, this.remoteConfigManager, this.perfConfig, this.sessionManager));
    }

    @Override
    public FirebasePerformance getFirebasePerformance() {
        return this.firebasePerformance.get();
    }

    /**
     * Collects the single required module before the component can be constructed.
     */
    public static final class DaggerFirebasePerformanceComponentBuilder {
        private PerformanceModule module;

        private DaggerFirebasePerformanceComponentBuilder() {
        }

        public DaggerFirebasePerformanceComponentBuilder setModule(PerformanceModule module) {
            // A null module fails right away with NullPointerException instead of surfacing later
            // at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public FirebasePerformanceComponent build() {
            // Throws IllegalStateException when setModule was never called.
            Preconditions.checkBuilderRequirement(this.module, PerformanceModule.class);
            return new DaggerFirebasePerformanceComponent(this.module);
        }
    }
}
