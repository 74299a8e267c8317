/* Stand-in for Crashlytics' BreadcrumbSource (com.google.firebase:firebase-crashlytics, not
 * served), which the app's copy of the Crashlytics analytics bridge (app/analytics) uses. */
package com.google.firebase.crashlytics.internal.breadcrumbs;

import androidx.annotation.Nullable;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(@Nullable BreadcrumbHandler breadcrumbHandler);
}
