/*
 * Holds the carousel item list in a BehaviorRelay, which replays the latest list to each new
 * subscriber.
 */
package app.carousel

import analytics.AnalyticsTracker2
import app.inhome.ui.BaseViewModel
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay

class CarouselViewModel (val analyticsTracker: AnalyticsTracker2): BaseViewModel() {
    val items: Relay<List<CarouselItem>> = BehaviorRelay.create()
}
