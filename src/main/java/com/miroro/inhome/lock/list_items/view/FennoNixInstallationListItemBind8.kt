/*
 * Tracks a WhatsNextScreenEvent, then opens GenericInstructionsCarouselFragment with the
 * FennoNixInstructions set as its argument, shown under the tag instructions_carousel.
 */
package com.miroro.inhome.lock.list_items.view

import analytics.AnalyticsEvent.ScreenEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miroro.inhome.lock.instructions.GenericInstructionsCarouselFragment
import com.miroro.inhome.lock.instructions.InstructionsType
import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind8 constructor(
    private val fennoNixInstallation: FennoNixInstallation,
    private val view: View,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fennoNixInstallation.analyticsTracker.track(ScreenEvent.WhatsNextScreenEvent())
        val instructionsCarouselBottomSheet = GenericInstructionsCarouselFragment()
        val bundle = Bundle()
        InstructionsType.FennoNixInstructions.let {
            // This key must match GenericInstructionsCarouselFragment.INSTRUCTIONS_TYPE. Under any
            // other key the fragment's instructionType is null, and the sheet opens with no title
            // or steps.
            bundle.putParcelable("instructions_type", it)
            instructionsCarouselBottomSheet.arguments = bundle
            // The view's context is cast straight to FragmentActivity to reach its
            // supportFragmentManager.
            instructionsCarouselBottomSheet.show(
                (view.context as FragmentActivity).supportFragmentManager,
                "instructions_carousel"
            )
        }
    }
}
