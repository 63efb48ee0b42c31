package app.crashlytics;

import android.util.Log;

/**
 * Default {@link BreadcrumbSource} that only logs that breadcrumb handlers cannot be registered.
 */
public class BreadcrumbHandlerFallback implements BreadcrumbSource {
  @Override
  public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    // Logs only when debug logging is enabled for the FirebaseCrashlytics tag; otherwise does
    // nothing.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
  }
}
