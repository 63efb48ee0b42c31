package analytics

/** The name most of the app injects the tracker under; the same tracker as [AnalyticsTracker]. */
interface AnalyticsTracker2 : AnalyticsTracker
