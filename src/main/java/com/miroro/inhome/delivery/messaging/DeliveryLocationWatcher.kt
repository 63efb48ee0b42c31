/*
 * Turns changes in the user profile and the delivery list into lock messages on a LiveData. The
 * first messageSource call merges the two store subscriptions into one pair source and attaches a
 * DeliveryLocationObserver to it. That observer calls back into this watcher: handleDeliveries may
 * record the delivery ids as seen, then loads lock data and posts a LockEntry. Callers read
 * results only from the LiveData that messageSource returns.
 */
package com.miroro.inhome.delivery.messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DoorstepPrefManager
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.delivery_service.api.DeliveryStore
import com.miroro.inhome.lock_service.store.LockStore
import data.state.Resource as DataResult
import extensions.combineWith
import itemstore.ItemSource
import inhome.delivery.LoadState
import logging.Logger
import app.feedback.RankedItem.LockEntry
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeliveryLocationWatcher(
    private val userStore: UserStore, private val deliveryStore: DeliveryStore,
    val doorstepPrefManager: DoorstepPrefManager,
    private val lockStore: LockStore
) : ItemSource<LockEntry> {
    /**
     * The SupervisorJob keeps one failed handleDeliveries job from cancelling the scope or the
     * other jobs running in it.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val messageLiveData = MutableLiveData<LockEntry>()
    /**
     * Built on the first messageSource call and reused after that, so both stores are subscribed
     * to only once.
     */
    private lateinit var source: LiveData<Pair<UserProfile?, List<Delivery>?>>
    var pendingJob:Job? =null

    override suspend fun messageSource(): LiveData<LockEntry> {
        if (!::source.isInitialized) {
            // A slot in the pair holds a value only when its resource is Success; a loading or
            // failed store gives null in that slot.
            source = userStore.subscribe(Unit).combineWith(deliveryStore.subscribe(LoadState.Loading)) { userProfileResource,
                                                                                                        deliveryResource
                ->
                Pair(
                    (userProfileResource as? DataResult.Success<UserProfile>)?.value,
                    (deliveryResource as? DataResult.Success<List<Delivery>>)?.value
                )
            }
        }
        // the observer is attached only once
        if (!source.hasObservers()) {
            start()
        }
        return messageLiveData
    }

    private suspend fun start() {
        // coroutineScope waits for the launched block, so messageSource returns only after the
        // observer is registered; observeForever must run on the main thread.
        coroutineScope {
            launch(Dispatchers.Main) {
                val deliveryLocationObserver = DeliveryLocationObserver(this@DeliveryLocationWatcher)
                source.observeForever(deliveryLocationObserver)
            }
        }
    }

    override fun addItem(message: LockEntry) {
        // Items pushed in are only logged, never stored or forwarded.
        Logger.tag("consuming").debug("update delivery location watcher")
    }
    override val itemClass: KClass<LockEntry> get() = LockEntry::class

    /** Runs handleDeliveries in this watcher's scope; DeliveryLocationObserver keeps the job. */
    fun launchHandleDeliveries(isDoorStepEnable: Boolean, deliveries: List<Delivery>?, detail: UserProfile.DeliveryDetail): Job =
        scope.launch { handleDeliveries(isDoorStepEnable, deliveries, detail) }

    // marks the deliveries as seen when doorstep is enabled, then emits the message
    internal suspend fun handleDeliveries(
            isDoorStepEnable: Boolean, deliveries: List<Delivery>?, detail: UserProfile.DeliveryDetail
    ) {
        if (isDoorStepEnable) {
            // The set is replaced, not added to: deliveries with ids 5 and 7 give {"5", "7"}, and
            // null deliveries clear it to an empty set.
            doorstepPrefManager.seenDeliveries = (deliveries ?: emptyList()).map { it.id.toString() }.toSet()
        }
        triggerMessage(detail)
    }

// load lock device category
    private suspend fun triggerMessage(detail: UserProfile.DeliveryDetail) {
        coroutineScope {
            withContext(Dispatchers.IO) {
              val result =  lockStore.load()

                // Empty is skipped before the when, and any other result type falls into the empty
                // else branch.
                if(result != DataResult.Empty) {
                    when (result) {
                        is DataResult.Success -> {
                            val d = LockEntry(detail,result.value.device_category)
                            // postValue is used because this runs on an IO thread; posts made
                            // before the main thread runs may merge into the last one.
                            messageLiveData.postValue(d)
                        }
                        is DataResult.Failure -> {
                            Logger.error(result.error)
                        }
                        else -> {}
                    }
                }
            }
        }


    }
}
