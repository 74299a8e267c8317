/* Stand-in for Firebase Performance's Dagger factory (com.google.firebase:firebase-perf, not
 * served), which the app's copy of the Firebase Performance wiring (firebase/perf/di) creates
 * from its seven providers. The stand-in FirebasePerformance holds nothing, so none is read.
 */
package com.google.firebase.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePerformance_Factory implements Factory<FirebasePerformance> {
    private FirebasePerformance_Factory() {
    }

    @Override
    public FirebasePerformance get() {
        return new FirebasePerformance();
    }

    public static FirebasePerformance_Factory create(
            Provider<FirebaseApp> firebaseAppProvider,
            Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> firebaseRemoteConfigProvider,
            Provider<FirebaseInstallationsApi> firebaseInstallationsApiProvider,
            Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactoryProvider,
            Provider<RemoteConfigManager> remoteConfigManagerProvider,
            Provider<ConfigResolver> configResolverProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new FirebasePerformance_Factory();
    }
}
