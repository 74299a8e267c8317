/*
 * Holds the four Firebase objects the Performance component is built from and hands them to Dagger
 * as bindings. It adds three more bindings that take the config and session objects from their
 * getInstance methods. The generated factories in this package each wrap one of these methods.
 */
package firebase.perf.modules;

import androidx.annotation.NonNull;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Firebase Performance component: the four values it is built with, and the
 * shared config and session instances.
 */
@Module
public class PerformanceModule {
    /**
     * Fixed at construction; every injection of these types gets these same references.
     */
    private final FirebaseApp firebaseApp;
    private final FirebaseInstallationsApi firebaseInstallations;
    private final Provider<RemoteConfigComponent> remoteConfigComponentProvider;
    private final Provider<TransportFactory> transportFactoryProvider;

    public PerformanceModule(
            @NonNull FirebaseApp firebaseApp,
            @NonNull FirebaseInstallationsApi firebaseInstallations,
            @NonNull Provider<RemoteConfigComponent> remoteConfigComponentProvider,
            @NonNull Provider<TransportFactory> transportFactoryProvider) {
        this.firebaseApp = firebaseApp;
        this.firebaseInstallations = firebaseInstallations;
        this.remoteConfigComponentProvider = remoteConfigComponentProvider;
        this.transportFactoryProvider = transportFactoryProvider;
    }

    @Provides
    FirebaseApp providesFirebaseApp() {
        return firebaseApp;
    }

    @Provides
    FirebaseInstallationsApi providesFirebaseInstallations() {
        return firebaseInstallations;
    }

    /**
     * The Provider itself is bound, so obtaining the RemoteConfigComponent is left to whoever
     * receives it.
     */
    @Provides
    Provider<RemoteConfigComponent> providesRemoteConfigComponent() {
        return remoteConfigComponentProvider;
    }

    @Provides
    Provider<TransportFactory> providesTransportFactoryProvider() {
        return transportFactoryProvider;
    }

    /**
     * Not scoped in this module; any sharing comes from RemoteConfigManager.getInstance, which is
     * called on each injection.
     */
    @Provides
    RemoteConfigManager providesRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    @Provides
    ConfigResolver providesConfigResolver() {
        // Like the other getInstance bindings, this one is called again on each injection.
        return ConfigResolver.getInstance();
    }

    @Provides
    SessionManager providesSessionManager() {
        return SessionManager.getInstance();
    }
}
