package analytics

/**
 * The second name callers give the same tracker; one implementation serves both.
 */
interface AnalyticsTracker2 : AnalyticsTracker
