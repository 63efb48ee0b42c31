/*
 * Supplies the sign-in carousel: three fixed pages, each built from string resources and an
 * ordering number. init repeats these three pages ten times, giving 3 × 10 = 30 items, and pushes
 * the list into a BehaviorRelay so a subscriber that arrives later still gets it at once.
 * pageCount reports the number of distinct pages, which the fragment uses to build its tabs and to
 * map positions onto them.
 */
package com.miroro.inhome.authentication

import analytics.AnalyticsTracker
import app.inhome.UserService
import bribenex.SignInCarouselItem
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.R
import app.config3.Environment2 as Environment
import app.inhome.ui.BaseViewModel

class SignInHomeViewModel(
    private val authService: UserService,
    val appEnv: Environment,
    val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {

    private val pages: List<SignInCarouselItem> = listOf(
        SignInCarouselItem(R.string.deliver_to_right_spot, R.string.your_orders_placed_safely, 2131230874, 1),
        SignInCarouselItem(R.string.we_will_pick_up, R.string.no_labels_required, 2131230875, 2),
        SignInCarouselItem(R.string.skip_trips_tips_hassles, R.string.inhome_saves_you_fees, 2131230877, 3)
    )

    /**
     * A BehaviorRelay replays its latest list to each new subscriber and never terminates with an
     * error.
     */
    private val _pageRelay = BehaviorRelay.create<List<SignInCarouselItem>>()
    val pageRelay: Relay<List<SignInCarouselItem>> get() = _pageRelay

    init {
        // Flattening the endless sequence and taking pages.size * 10 stops it after ten copies.
        val infinitePages = generateSequence { pages }.flatten().take(pages.size * 10).toList()
        _pageRelay.accept(infinitePages)
    }

    val pageCount get() = pages.size

}
