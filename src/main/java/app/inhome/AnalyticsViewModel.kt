/*
 * View model that only holds the analytics tracker, so case 0 of ViewClickHandler can cast a
 * fragment's view model to it and track an event.
 */
package app.inhome

import analytics.AnalyticsTracker
import app.inhome.ui.BaseViewModel

class AnalyticsViewModel constructor(val analyticsTracker: AnalyticsTracker) : BaseViewModel() {
}
