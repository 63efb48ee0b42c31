package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Delivery
import app.core.MiscUtils
import inhome.delivery.DeliveryDataSource
import inhome.delivery.LoadState
import logging.Logger
import data.state.Fetcher
import data.state.Resource

class DeliveryFetcher(
    private val deliveryService: DeliveryDataSource,
    private val userStore: UserStore
) : Fetcher<LoadState, List<Delivery>> {
    override suspend fun fetch(state: LoadState): Resource<List<Delivery>> {
        // The profile lookup is not covered by the error handling below.
        val property = userStore.getUserProfile()
        // Exceptions from the delivery calls are logged and returned as Resource.Error instead of
        // being thrown.
        return try {
            when (state) {
                LoadState.Empty -> Resource.Empty
                // Only the Single branch passes the selected home id; All lists by profile id
                // alone.
                LoadState.All -> deliveryService.getDeliveries(property.id)
                is LoadState.Single -> when (val result = deliveryService.getDelivery(
                    property.id,
                    state.deliveryId.toString(),
                    property.selectedHomeId
                )) {
                    // The single result is rebuilt case by case so callers get a list resource
                    // whichever state was asked.
                    Resource.Empty -> Resource.Empty
                    is Resource.Success -> Resource.Success(MiscUtils.toList(result.data))
                    is Resource.Error -> Resource.Error(result.error)
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
            Resource.Error(e)
        }
    }
}
