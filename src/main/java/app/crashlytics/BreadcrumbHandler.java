package app.crashlytics;

/**
 * Takes each breadcrumb a BreadcrumbSource hands on.
 */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
