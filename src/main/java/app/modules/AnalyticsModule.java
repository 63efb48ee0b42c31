package app.modules;

/** The analytics module the application hands to AppComponent; it holds no state. */
public final class AnalyticsModule {
}
