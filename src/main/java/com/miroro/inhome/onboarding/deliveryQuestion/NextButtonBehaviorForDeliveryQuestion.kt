/*
 * Handles the next button on the delivery question. It deduces the answer, stores it in the view
 * model, shows a timed loading overlay and submits the question with its answer. Then, on the main
 * dispatcher, it turns the returned paywall state into an error, an external link, a device
 * selection or a move onward. Handling is launched into the caller's scope, so this function can
 * return before the UI changes.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import android.content.Intent
import android.net.Uri
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.onboarding.submitAnswerLambda
import com.miroro.inhome.onboarding.OnBoardingActivity
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import onboarding.PayWallState.DeviceSelected
import onboarding.PayWallState.Failed
import onboarding.PayWallState.Idle
import onboarding.PayWallState.Loading
import onboarding.PayWallState.PartnerSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun nextButtonBehaviorForDeliveryQuestion(fragment: DeviceSetupFragment, coroutineScope: CoroutineScope) {
    val currentAnswer = fragment.viewModel.answer
    val extra = fragment.viewModel.extra

    val answer = fragment.viewModel.deduceAnswer(currentAnswer, extra)
    // Storing it here means a later back press compares against this answer, so the exit prompt
    // stays quiet unless the answer changes again.
    fragment.viewModel.onBoardingAnswer = answer

    // Show the loading overlay
    val startTime = fragment.activity?.showTimedLoading("")

    // Compute the Result
    val result = fragment.viewModel.deliveryQuestion?.let { question ->
        submitAnswerLambda(question to (fragment.viewModel.onBoardingAnswer ?: OnBoardingAnswer(null, null)), fragment.viewModel.onBoardingService, fragment.viewModel.userStore, fragment.viewModel.deviceSelectionContext, fragment.viewModel.lockService, fragment.viewModel.lockStore)
    } ?: Failed(RuntimeException("Question not found"))

    // Handle it in EventDispatcher
    coroutineScope.launch(Dispatchers.Main) {
        // Failed covers both a failed submission and a missing question. A null stored answer is
        // sent as OnBoardingAnswer(null, null).
        when (result) {
            is Failed -> fragment.showError(result.error, null)
            is PartnerSelected -> {}
            is DeviceSelected -> result.entryDevice.let { device ->
                val installation = when (device) {
                    // MyqGarageControl is the only case mapped to FirstInstallation, which the
                    // check below sends to an external link instead of device selection.
                    EntryDeviceType.MyqGarageControl -> InstallationType.FirstInstallation
                    EntryDeviceType.LevelLock -> InstallationType.LocationInstallation()
                    EntryDeviceType.GenieOpener -> InstallationType.PartnerInstallation(Partner.Genie)
                    EntryDeviceType.DoorKeypad -> InstallationType.IndexedLocationInstallation(Lock.Category.KeypadDoor.categoryId)
                    // Both keypads use an indexed location by category id, but only the garage
                    // keypad also passes "garage".
                    EntryDeviceType.GarageKeypad -> InstallationType.IndexedLocationInstallation(Lock.Category.KeypadGarage.categoryId,"garage")
                    EntryDeviceType.Homebase -> InstallationType.LocationOnlyInstallation()
                    EntryDeviceType.UnknownEntryDevice -> InstallationType.ThirdInstallation
                }

                if (installation == InstallationType.FirstInstallation)
                    // The view model's link opens with ACTION_VIEW, and no installation type is
                    // stored in this case.
                    fragment.startActivity(Intent(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.viewModel.myQLink))))
                else {
                    // The type is set before the activity is notified of the device. If the
                    // fragment has no activity, the notification is skipped but the type is still
                    // stored.
                    fragment.viewModel.deviceSelectionContext.installationType = installation
                    (fragment.activity as OnBoardingActivity?)?.onUserDeviceSelection(device)
                }
            }

            // Idle and Loading both continue the flow, while PartnerSelected does nothing beyond
            // hiding the overlay. Navigation is posted to the root view's queue, so binding must
            // still be set or !! throws.
            Idle, Loading -> fragment.binding!!.root.post {
                // In settings the screen goes back; during onboarding the activity loads the next
                // question.
                if (fragment.isInSettings()) fragment.navigateBack() else (fragment.activity as OnBoardingActivity?)?.loadNextQuestion()
            }
        }
        // Hidden only after the result is handled, on every branch. It is skipped if there was no
        // activity when the overlay was shown.
        startTime?.let { fragment.activity?.runDelayedMillis(it) }
    }
}
