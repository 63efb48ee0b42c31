/*
 * Caches deliveries in a local DAO and refreshes them from a remote API, using a generic Store
 * that pairs a fetcher with a cache. After the inherited getFresh runs, the in-progress delivery
 * is published to an event subject, or the Loading key is cleared. observe turns DAO flows into
 * LiveData keyed by LoadState, and the other suspend methods read the user profile, call the API
 * with its ids and write successful results into the DAO.
 */
package com.miroro.inhome.delivery_service.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.ui2.DeliveryStore2
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.store.Store
import app.delivery.dao.DeliveryDao
import inhome.delivery.DeliveryDataSource as DeliveryApi
import inhome.delivery.LoadState
import event.DeliveryEvent
import kotlinx.coroutines.flow.map
import app.prefs.Result2
import data.state.Fetcher
import data.state.Resource
import data.state.Cache
import timber.log.Timber

class DeliveryStore(
    private val api: DeliveryApi,
    private val userStore: UserStore,
    val deliveryDao: DeliveryDao,
    private val deliveryEvents: DeliveryStore2
): Store<LoadState, List<Delivery>>() {

    private val dataSource by lazy {
        DeliveryDataSource(deliveryDao)
    }

    private val fetcher by lazy {
        DeliveryFetcher(api, userStore)
    }

    override fun getFetcher(): Fetcher<LoadState, List<Delivery>> = fetcher

    override fun getCache(): Cache<LoadState, List<Delivery>> = dataSource

    /**
     * Any exception, whether from the inherited fetch or from publishing the event, becomes
     * Resource.Failure instead of propagating.
     */
    override suspend fun getFresh(key: LoadState): Resource<List<Delivery>> {
        return try {
            val data = super.getFresh(key)
            if (data is Resource.Success) {
                // Publish the delivery that is in progress, or none
                val newFulfillment = data.value.find { delivery -> delivery.status == DeliveryStatus.InProgress }
                val event = DeliveryEvent(newFulfillment)
                deliveryEvents.deliverySubject.onNext(event)
            } else if (data == Resource.Empty) {
                clear(LoadState.Loading)
            }
            data
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    override suspend fun observe(key: LoadState): LiveData<Resource<List<Delivery>>> {
        // Each key selects a different DAO query: Empty watches all deliveries, Loading watches
        // active ones, and Failed uses its code as a delivery id.
        return when (key) {
            LoadState.Empty -> {
                deliveryDao.observeDeliveries()
                    .map { deliveries ->
                        if (deliveries.isEmpty()) {
                            Resource.Empty
                        } else {
                            Resource.Success(deliveries)
                        }
                    }.asLiveData()
            }
            LoadState.Loading -> {
                deliveryDao.observeActiveDeliveries()
                    .map { deliveries ->
                        if (deliveries.isEmpty()) {
                            Resource.Empty
                        } else {
                            Resource.Success(deliveries)
                        }
                    }.asLiveData()
            }
            is LoadState.Failed -> {
                // A missing row maps to Success with an empty list, never to Resource.Empty.
                deliveryDao.observeDeliveryById(key.code)
                    .map { delivery ->
                        Resource.Success(listOfNotNull(delivery))
                    }.asLiveData()
            }
        }
    }

    /**
     * Exceptions from the profile or API calls propagate, and a non-success result is silently
     * ignored.
     */
    suspend fun fetchDelivery(deliveryId: String) {
        val userProfile = userStore.observeProfile()
        val result = api.getDeliveryHome(userProfile.id, deliveryId, userProfile.selectedHomeId,)
        if (result is Resource.Success) {
            deliveryDao.insertAll(result.value)
        }
    }

    suspend fun fetchRecentlyCompletedDeliveries() {
        try {
            val userProfile = userStore.observeProfile()
            val result = api.getUpcomingDeliveries(userProfile.id,)
            if (result is Result2.Success) {
                // replaceAll makes the stored list mirror this response, while a non-success
                // result leaves the DAO unchanged.
                deliveryDao.replaceAll(result.item)
            }
        } catch (e: Exception) {
            // Failures are only logged at debug level, so callers cannot tell that the refresh
            // failed.
            Timber.d(e)
        }
    }

    /**
     * A failed request and having no warnings both return an empty list.
     */
    suspend fun getDeliveryWarnings(): List<AppWarning> {
        val userProfile = userStore.observeProfile()
        val result = api.getWarnings(userProfile.id)
        return if (result is Result2.Success) {
            result.item
        } else {
            emptyList()
        }
    }

}
