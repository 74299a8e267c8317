/* Stand-in for Crashlytics' BreadcrumbHandler (com.google.firebase:firebase-crashlytics, not
 * served), which the app's copy of the Crashlytics analytics bridge (app/analytics) uses. */
package com.google.firebase.crashlytics.internal.breadcrumbs;

import androidx.annotation.NonNull;

public interface BreadcrumbHandler {
    void handleBreadcrumb(@NonNull String breadcrumb);
}
