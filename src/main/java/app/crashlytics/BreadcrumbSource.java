package app.crashlytics;

/**
 * A source of crash-report breadcrumbs (the analytics events the crash reporter keeps).
 */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
