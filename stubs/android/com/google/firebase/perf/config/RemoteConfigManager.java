/* Stand-in for Firebase Performance's remote config manager (com.google.firebase:firebase-perf,
 * not served): the type and its shared instance, which the app's copy of the Firebase
 * Performance wiring (firebase/perf/di) names; the app calls none of its members.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
