/*
 * Fetches associate info for a delivery from the delivery data source. It passes the current
 * user's profile ID along with the delivery ID from the key.
 */
package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.AssociateInfo
import inhome.delivery.AssociateKey
import inhome.delivery.DeliveryDataSource
import data.state.Fetcher
import data.state.Resource

class AssociateFetcher(private val deliveryService: DeliveryDataSource, private val userStore: UserStore) : Fetcher<AssociateKey, AssociateInfo> {
    override suspend fun fetch(key: AssociateKey): Resource<AssociateInfo> {
        val profile = userStore.observeProfile()
        return deliveryService.getAssociateInfo(profile.id, key.deliveryId)
    }
}
