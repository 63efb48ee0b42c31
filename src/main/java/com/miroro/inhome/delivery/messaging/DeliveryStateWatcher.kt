/*
 * Turns the delivery store's stream into LiveData of feedback entries, so a feedback prompt can be
 * offered for the user's newest delivery. messageSource picks the delivery with the latest event
 * date. It then checks the feedback store to decide whether to emit. If no record exists, it first
 * saves a new one. addItem is the write side: it marks an entry's feedback as shown, which stops
 * later emissions for that delivery.
 */
package com.miroro.inhome.delivery.messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.feedback.RankedItem
import app.prefs.Step
import com.miroro.inhome.data.DeliveryFeedbackStore
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.completedToday
import com.miroro.inhome.data.models.extensions.toCurrentTimeZone
import com.miroro.inhome.data.models.rating.DeliveryFeedback
import com.miroro.inhome.delivery_service.api.DeliveryStore
import data.state.Resource
import event.DeliveryEvent
import inhome.delivery.LoadState
import itemstore.ItemSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.threeten.bp.ZonedDateTime

/**
 * Watches the user's most recent delivery and publishes a feedback message if the delivery
 * was completed today and the feedback dialog hasn't been shown for it yet.
 *
 * The feedback state is saved to the store so that the prompt isn't shown again for the same delivery.
 */

class DeliveryStateWatcher(
    private val deliveryStore: DeliveryStore,
    private val deliveryFeedbackStore: DeliveryFeedbackStore
) : ItemSource<RankedItem.FeedbackEntry> {

    /**
     * SupervisorJob keeps a failed save in one launch from cancelling the scope. The LiveData
     * built in messageSource also runs in this scope's context.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Entries with null feedback are ignored. Otherwise the same feedback object is mutated and
     * saved as the only item for its delivery id.
     */
    override fun addItem(message: RankedItem.FeedbackEntry) {
        scope.launch {
            message.feedback?.let {
                deliveryFeedbackStore.save(Step.Each(it.deliveryId), listOf(it.apply {
                    didShowDialog = true
                }))
            }
        }
    }

    override val itemClass = RankedItem.FeedbackEntry::class

    override suspend fun messageSource(): LiveData<RankedItem.FeedbackEntry> {
        // Any resource other than Success becomes an event with a null value, which the filter
        // below logs and drops.
        return deliveryStore(LoadState.Empty)
            .asFlow()
            .map {
                DeliveryEvent((it as? Resource.Success<List<Delivery>>)?.let {
                    // The comparator sorts the newest delivery first, so firstOrNull picks the
                    // most recent one, or null for an empty list.
                    it.value.sortedWith(LastEventDateComparator()).firstOrNull()
                })
            }
            .filter {
                val delivery = it.value
                if (delivery == null) {
                    Logger.log("Unable to get delivery feedback")
                    false
                } else {
                    val result = deliveryFeedbackStore.getCurrent(Step.Each(delivery.id))
                    // For a stored record, the event passes only when the delivery completed today
                    // and the dialog has not been shown.
                    if (result is Resource.Success) {
                        val hasDidShowValue =
                            result.value.first().didShowDialog == true
                        delivery.completedToday() && !hasDidShowValue
                    } else {
                        // No stored feedback yet: record the delivery as completed and emit it
                        withContext(Dispatchers.IO) {
                            deliveryFeedbackStore.save(Step.Each(delivery.id), listOf(
                                DeliveryFeedback(
                                    deliveryId = delivery.id,
                                    deliveryStatus = DeliveryStatus.Complete,
                                    deliveryCompletedOn = ZonedDateTime.now()
                                        .toCurrentTimeZone(),
                                    didShowDialog = false,
                                )
                            ))
                        }
                        true
                    }
                }
            }
            .map { it.value as Delivery }
            .map {
                // The store is read again so the entry carries the saved record, including the one
                // just created above.
                when (val dbResult = deliveryFeedbackStore.getCurrent(Step.Each(it.id))) {
                    is Resource.Success -> {
                        RankedItem.FeedbackEntry(
                            dbResult.value.first()
                        )
                    }
                    Resource.Empty -> {
                        RankedItem.FeedbackEntry(null)
                    }
                    is Resource.Failure -> {
                        Logger.error(dbResult.error)
                        RankedItem.FeedbackEntry(null)
                    }
                    else -> RankedItem.FeedbackEntry(null)
                }
            }
            .asLiveData(scope.coroutineContext)
    }

    class LastEventDateComparator : Comparator<Delivery> {
        override fun compare(o1: Delivery, o2: Delivery): Int {
            // Swapping the arguments gives descending order. Because compareValues ranks null
            // lowest, deliveries with no event date sort last.
            return compareValues(o2.lastDeliveryEventDate, o1.lastDeliveryEventDate)
        }
    }
}
