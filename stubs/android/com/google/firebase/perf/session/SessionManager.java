/* Stand-in for Firebase Performance's session manager (com.google.firebase:firebase-perf, not
 * served): the type and its shared instance, which the app's copy of the Firebase Performance
 * wiring (firebase/perf/di) names; the app calls none of its members.
 */
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}
