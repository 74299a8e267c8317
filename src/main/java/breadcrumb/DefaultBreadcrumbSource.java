package breadcrumb;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import app.log.CrashlyticsLogger;

/**
 * Breadcrumb source used while no analytics connector is there: it takes no handler.
 */
public class DefaultBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(@Nullable BreadcrumbHandler breadcrumbHandler) {
        CrashlyticsLogger.getInstance().debug("Could not register handler for breadcrumbs events.");
    }
}
