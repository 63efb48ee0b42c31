/*
 * Shows the feedback entry among ranked items: for a delivery completed today it loads the
 * delivery and opens a completion dialog, otherwise it asks for an in-app review. showItemDialog
 * sorts entries by whole days since completion, then loads on the IO scope and switches to the
 * main thread for fragment work.
 */
package com.miroro.inhome.delivery.rating

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.extensions.toCurrentTimeZone
import com.miroro.inhome.data.models.rating.DeliveryCompletedAnd
import com.miroro.inhome.delivery.DeliveryCompletedDialog
import com.miroro.inhome.delivery_service.api.DeliveryStore
import app.prefs.RatingPromptPreferences
import itemstore.ItemNavigator
import push.notifications.InAppReviewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.feedback.RankedItem
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import inhome.delivery.LoadState
import data.state.Resource

class DeliveryFeedbackMessageUIBuilder(
    val analyticsTracker: AnalyticsTracker,
    val deliveryStore: DeliveryStore,
    val inAppRatingPrefManager: RatingPromptPreferences,
    val inAppReviewManager: InAppReviewHelper,
) : ItemNavigator {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later ones.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun canShowItem(item: RankedItem): Boolean {
        return item is RankedItem.FeedbackEntry
    }

    override fun showItemDialog(
        item: RankedItem,
        activity: FragmentActivity,
        onDismissDialog: () -> Unit,
    ) {
        // Entries without a completion time are ignored, with no dialog and no call to
        // onDismissDialog.
        if (item !is RankedItem.FeedbackEntry ||
            item.feedback?.deliveryCompletedOn == null
        )
            return

        val launchWith = item.feedback
            .let { feedback ->
                val deliveryCompletedOn = feedback?.deliveryCompletedOn
                    ?: return@let null
                val now = ZonedDateTime.now().toCurrentTimeZone()
                val daysDiff = Duration.between(deliveryCompletedOn, now)
                // Whole days elapsed since the delivery was completed
                val dayCount = daysDiff.seconds / (60 * 60 * 24)
                // Whole days are the seconds divided by 86,400 and truncated: completion 23 hours
                // ago gives 0 and a same-day launch, 30 hours ago gives 1 and a review request.
                when (dayCount ==
                        0L) {
                    true -> DeliveryCompletedAnd.SameDayLaunch(feedback)
                    else -> DeliveryCompletedAnd.LaunchedWithinAMonth
                }
            } ?: return

        // The try covers only starting the coroutine and requestReview; failures inside the
        // launched coroutine are not caught here.
        try {
            when (launchWith) {
                is DeliveryCompletedAnd.SameDayLaunch ->
                    this.coroutineScope.launch(Dispatchers.IO) {
                        // Looks up the delivery by id off the main thread; Empty and any other
                        // non-success results show nothing.
                        val loadResourceState =
                            this@DeliveryFeedbackMessageUIBuilder.deliveryStore.getFresh(
                                LoadState.Failed(
                                    launchWith.deliveryFeedback.deliveryId
                                )
                            )
                        when (loadResourceState) {
                            Resource.Empty -> Unit
                            is Resource.Failure -> {
                                Logger.logError(loadResourceState.error)
                            }
                            is Resource.Success -> {
                                val deliveries =
                                    loadResourceState.value as List<Delivery>
                                // Fragment transactions must run on the main thread, and showing a
                                // dialog after the state is saved throws, so the dialog is skipped
                                // in that case.
                                withContext(Dispatchers.Main) {
                                    if (deliveries.isNotEmpty() &&
                                        activity.supportFragmentManager.isStateSaved.not()
                                    ) {
                                        val fragment = deliveries.first()
                                        // The tag is built from the delivery id, e.g. id 42 gives
                                        // order-information-42, so a second call finds the open
                                        // dialog and returns instead of stacking another.
                                        val fragmentTag = "order-information-${fragment.id}"
                                        val isLaunched =
                                            activity.supportFragmentManager.findFragmentByTag(
                                                fragmentTag
                                            )
                                        if (isLaunched != null) return@withContext

                                        // Tells the dialog whether to offer an app rating, read at
                                        // the moment it opens.
                                        val shouldRateAppFlag =
                                            this@DeliveryFeedbackMessageUIBuilder.inAppRatingPrefManager
                                                .isRatingPromptDue()
                                        DeliveryCompletedDialog().apply {
                                            arguments = Bundle().apply {
                                                putParcelable("arg_delivery_meta", fragment)
                                                putBoolean("arg_rate_app", shouldRateAppFlag)
                                            }
                                            // The caller's dismiss callback runs only through this
                                            // dialog; the early returns above never call it.
                                            this.dialogClosed = onDismissDialog
                                            show(activity.supportFragmentManager, fragmentTag)
                                        }
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                DeliveryCompletedAnd.LaunchedWithinAMonth -> {
                    this.inAppReviewManager.requestReview(activity)
                }
            }
        } catch (err: Throwable) {
            Logger.logError(err)
        }

    }
}
