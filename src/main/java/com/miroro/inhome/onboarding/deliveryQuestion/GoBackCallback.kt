/*
 * Intercepts the system back press on the device setup screen and asks the user to confirm leaving
 * when the answer deduced from the view model differs from the stored onboarding answer. The
 * callback starts enabled. Every way out removes it and re-dispatches back, so the press reaches
 * the next handler. In settings, a save-screen analytics event is also sent on every back press.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.R
import logging.Logger
import kotlinx.coroutines.launch
import util.questionToName
import analytics.AnalyticsEvent.ScreenEvent.SaveScreenEvent

class GoBackCallback(private val fragment: DeviceSetupFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val currentAnswer = fragment.viewModel.answer
        val extra = fragment.viewModel.extra
        // With no extra there is nothing to compare, so the screen is left at once.
        if (extra != null) {
            // Intercept back press and show confirmation dialog if needed
            fragment.lifecycleScope.launch {
                val answer = fragment.viewModel.deduceAnswer(currentAnswer, extra)
                val deliveryQuestion = fragment.viewModel.deliveryQuestion
                // A missing question is logged and counted as unchanged, so back simply exits.
                val deviceQuestionHasChanges = if (deliveryQuestion != null) {
                    (fragment.viewModel.onBoardingAnswer != answer)
                } else {
                    Logger.instance.log("Question null in Delivery Question screen")
                    false
                }

                if (!deviceQuestionHasChanges) {
                    // Removal must come first, or the re-dispatched press would route straight
                    // back into this handler again.
                    remove() // Remove this callback to prevent re-triggering
                    fragment.requireActivity().onBackPressed()
                } else {
                    // Tapping no only dismisses through the empty lambda and keeps the callback in
                    // place. If the activity is gone by now, the dialog is skipped.
                    MessageDialog.Builder(fragment.getString(R.string.exitWithoutSaving), fragment.getString(R.string.no)).apply {
                        actionLabel = fragment.getString(R.string.yes)
                        setPrimaryActionWithDismiss({
                            // Leave the screen without saving the answer
                            this@GoBackCallback.remove()
                            fragment.requireActivity().onBackPressed()
                        }, {})
                    }.build().show(fragment.activity?.supportFragmentManager ?: return@launch, "alert")
                }
            }
        } else {
            remove() // Remove this callback to prevent re-triggering
            fragment.requireActivity().onBackPressed()
        }

        // This runs synchronously right after the launch. The event is therefore sent before the
        // comparison or the dialog resolves, whichever branch is taken.
        if (fragment.isInSettings()) {
            fragment.viewModel.deliveryQuestion?.let { question ->
                fragment.viewModel.analyticsTracker.track(SaveScreenEvent(NamespaceContext.SETTINGS.instance, questionToName(question)))
            }
        }
    }
}
