/*
 * Combines the delivery API fetcher and the DAO-backed cache into a Store for the fulfillment
 * service list, and lets callers watch the DAO as LiveData. The fetcher and the cache are each
 * created on first use and then reused.
 */
package com.miroro.inhome.delivery_service.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.FulfillmentService
import app.delivery.dao.FulfillmentServiceDao
import inhome.delivery.DeliveryDataSource
import kotlinx.coroutines.flow.map
import data.state.Cache
import data.state.Fetcher
import data.state.Resource

class ServicesStore(
    val apiClient: DeliveryDataSource,
    val userStore: UserStore,
    val fulfillmentServiceDao: FulfillmentServiceDao
) : com.miroro.inhome.data.store.Store<Unit, List<FulfillmentService>>() {
    /**
     * Built on first access through getFetcher, so constructing the store does not create the
     * fetcher.
     */
    private val serviceFetcher: Fetcher<Unit, List<FulfillmentService>> by lazy {
        ServiceFetcher(apiClient, userStore)
    }
    private val serviceDataSource: Cache<Unit, List<FulfillmentService>> by lazy {
        ServiceDataSource(fulfillmentServiceDao)
    }

    override fun getFetcher() = serviceFetcher

    override fun getCache() = serviceDataSource

    override suspend fun observe(input: Unit): LiveData<Resource<List<FulfillmentService>>> {
        // Each DAO emission becomes Success, or Empty when it is null; an empty list stays
        // Success. The Unit input is ignored.
        return fulfillmentServiceDao.observeServices()
            .map {
                if (it != null) {
                    Resource.Success(it)
                } else {
                    Resource.Empty
                }
            }.asLiveData()
    }
}
