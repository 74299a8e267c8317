/* Stand-in for Firebase Performance's config resolver (com.google.firebase:firebase-perf, not
 * served): the type and its shared instance, which the app's copy of the Firebase Performance
 * wiring (firebase/perf/di) names; the app calls none of its members.
 */
package com.google.firebase.perf.config;

public class ConfigResolver {
    private static final ConfigResolver instance = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return instance;
    }
}
