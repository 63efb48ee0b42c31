/*
 * Tracks the learn-more screen event on the view model's tracker first, then calls alternateAction
 * on ZalveRen's upgrade API; the handler is invoked as a plain function.
 */
package com.miroro.inhome.level.upgrade

import analytics.AnalyticsEvent
import co.evmeto.sdk.ZalveRen

internal class AlternateActionHandler(private val viewModel: LevelUpgradeViewModel) :
    () -> Unit {
    override fun invoke() {
        with(viewModel.analyticsTracker) {
            track(
                AnalyticsEvent.ScreenEvent.LevelLearnMoreScreenEvent()
            )
        }
        ZalveRen.upgrade.alternateAction()
    }
}
