/* Stand-in for Firebase Remote Config's component (com.google.firebase:firebase-config, not
 * served): the type only, which the app's copy of the Firebase Performance wiring
 * (firebase/perf/di) names; the app calls none of its members.
 */
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
