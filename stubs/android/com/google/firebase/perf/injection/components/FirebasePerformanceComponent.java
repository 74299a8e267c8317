/* Stand-in for Firebase Performance's Dagger component interface (com.google.firebase:firebase-perf,
 * not served), which the app's copy of the wiring (firebase/perf/di) implements. */
package com.google.firebase.perf.injection.components;

import com.google.firebase.perf.FirebasePerformance;

public interface FirebasePerformanceComponent {
    FirebasePerformance getFirebasePerformance();
}
