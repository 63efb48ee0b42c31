/*
 * Turns a LoadState into a Resource of deliveries for the current user's profile. Loading returns
 * the data source's list result unchanged. Failed looks up one delivery by the state's code for
 * the selected home and wraps a success in a one-element list. Empty returns Resource.Empty
 * without any call.
 */
package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Delivery
import inhome.delivery.DeliveryDataSource
import inhome.delivery.LoadState
import timber.log.Timber
import data.state.Fetcher
import data.state.Resource

class DeliveryFetcher(
    private val deliveryService: DeliveryDataSource,
    private val userStore: UserStore
) : Fetcher<LoadState, List<Delivery>> {
    override suspend fun fetch(state: LoadState): Resource<List<Delivery>> {
        // The profile lookup is not covered by the error handling below.
        val property = userStore.getUserProfile()
        return try {
            when (state) {
                LoadState.Empty -> Resource.Empty
                LoadState.Loading -> deliveryService.getDeliveries(property.id)
                is LoadState.Failed -> when (val result = deliveryService.getDeliveryHome(
                    property.id,
                    state.code.toString(),
                    property.selectedHomeId
                )) {
                    is Resource.Success -> Resource.Success(listOf(result.value))
                    is Resource.Failure -> Resource.Failure(result.error)
                    else -> Resource.Empty
                }
            }
        } catch (e: Exception) {
            // Any exception from either data-source call is logged at debug level and returned as
            // a Failure instead of propagating.
            Timber.d(e)
            Resource.Failure(e)
        }
    }
}
