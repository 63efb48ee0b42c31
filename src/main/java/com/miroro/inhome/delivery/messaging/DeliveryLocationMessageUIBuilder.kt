/*
 * Offers fridge delivery for lock-entry ranked items through a confirmation dialog. On confirm, it
 * saves the user's delivery detail with the fridge option selected, using ids from the stored
 * profile. Success tracks an event and opens a doorstep confirmation dialog; failure logs the
 * error and shows an error dialog. Work starts on a Main-dispatched scope, moves to IO for the
 * update, and each dialog is shown back on Main.
 */
package com.miroro.inhome.delivery.messaging

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.feedback.RankedItem
import app.prefs.Result2
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.delivery.DoorstepDialogFragment
import itemstore.ItemNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import onboarding.PayWallRepository

class DeliveryLocationMessageUIBuilder(
    private val context: Context,
    private val analyticsTracker: AnalyticsTracker2,
    private val onBoardingService: PayWallRepository,
    private val userStore: UserStore
) : ItemNavigator {

    /**
     * Scope owned by this builder; coroutines launched from the dialog callback start on the main
     * thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Only LockEntry items produce a dialog; for any other item nothing is shown and
     * onAllDismissed is not called.
     */
    override fun showItemDialog(
        item: RankedItem,
        activity: FragmentActivity,
        onAllDismissed: () -> Unit
    ) {
        (item as? RankedItem.LockEntry)?.let { lockEntry ->
            val deliveryDetail = lockEntry.deliveryDetail
            // The literal "fridge" fills the message placeholder and is also the lockLocation
            // passed on confirm, so the two stay in step.
            val message = context.resources.getString(R.string.let_inhome_deliver, "fridge")
            MessageDialog
                .Builder(
                    message,
                    context.getString(
                        R.string.never_mind
                    )
                )
                .apply {
                    isDanger = false
                    actionLabel = "Yes"
                }
                .build()
                .apply {
                    // onAllDismissed runs from the two dismiss callbacks only; the primary action
                    // neither calls it nor uses dismissHandle.
                    dismissListener = object : MessageDialog.DialogListener {
                        override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
                            scope.launch {
                                // The update runs on IO, and updateDoorstepAndContinue switches
                                // back to Main itself before showing any dialog.
                                withContext(Dispatchers.IO) {
                                    updateDoorstepAndContinue(
                                        deliveryDetail,
                                        "fridge",
                                        activity
                                    )
                                }
                            }
                        }

                        override fun onDismissed() {
                            onAllDismissed()
                        }

                        override fun onDismissAction() {
                            onAllDismissed()
                        }
                    }

                }
                .show(activity.supportFragmentManager, "doorstep")
        }
    }

    /**
     * Matches the safe cast in showItemDialog, so callers can check first and get a dialog for
     * every item accepted here.
     */
    override fun canShowItem(item: RankedItem): Boolean {
        return item is RankedItem.LockEntry
    }

    private suspend fun updateDoorstepAndContinue(
        deliveryDetail: UserProfile.DeliveryDetail,
        lockLocation: String,
        activity: FragmentActivity
    ) {
        // Switch the selected delivery option to the fridge option
        when (val result =
            updateDoorstepDelivery(deliveryDetail.copy(selectedDeliveryOption = deliveryDetail.fridgeDeliveryOption))) {
            is Result2.Error -> {
                // The error is logged, then the dialog is shown on Main because fragment
                // transactions must happen on the main thread.
                Logger2.log(result.error)
                withContext(Dispatchers.Main) {
                    MessageDialog
                        .Builder("Something went wrong. Please try again later.", "Ok")
                        .build()
                        .show(activity.supportFragmentManager, "update_doorstep_error")
                }
            }
            is Result2.Success2 -> {
                // Reads the fridge option that was just selected. No event
                // is tracked when that option or its altTitle is null.
                deliveryDetail.fridgeDeliveryOption?.let {
                    it.altTitle?.let { title ->
                        analyticsTracker.track(
                            AnalyticsEvent.ActionEvent.DeliveryMethodSucceedActionEvent(title)
                        )
                    }
                }
                // coroutineScope suspends until the Main launch finishes, so this function returns
                // only after the confirmation dialog has been shown.
                coroutineScope {
                    launch(Dispatchers.Main) {
                        DoorstepDialogFragment()
                            .apply {
                                // DoorstepDialogFragment receives the location under the
                                // "lockLocation" key.
                                arguments = Bundle().apply { putString("lockLocation", lockLocation) }
                            }
                            .show(activity.supportFragmentManager, "fridge_opt_in_confirmed")
                    }
                }
            }
        }
    }


    /**
     * Reads the current profile for its id and selected home id, sends the changed detail, and
     * rewraps either outcome into Result2 of UserProfile.
     */
    private suspend fun updateDoorstepDelivery(
        deliveryDetail: UserProfile.DeliveryDetail
    ): Result2<UserProfile> {
        val userProfile = userStore.getUserProfile()
        val result = onBoardingService.updateDeliveryDetails(
            userId = userProfile.id,
            homeId = userProfile.selectedHomeId,
            deliveryDetail = deliveryDetail,
        )
        return when (result) {
            is Result2.Error -> Result2.Error(result.error)
            is Result2.Success2 -> Result2.Success2(result.item)
        }
    }

}
