/*
 * Fetches fulfillment services for the current profile and its selected home; the Unit state is
 * ignored and the data source's Resource is returned as is.
 */
package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.FulfillmentService
import data.state.Fetcher
import data.state.Resource
import inhome.delivery.DeliveryDataSource

class ServiceFetcher(private val deliveryService: DeliveryDataSource,
    private val userStore: UserStore) : Fetcher<Unit, List<FulfillmentService>> {
  override suspend fun fetch(state: Unit): Resource<List<FulfillmentService>> {
    return fetchDeliveries()
  }

  private suspend fun fetchDeliveries(): Resource<List<FulfillmentService>> {
    // Both ids come from the same profile value.
    return userStore.observeProfile().let { profile ->
      deliveryService.getFulfillmentServices(profile.id, profile.selectedHomeId)
    }
  }
}
