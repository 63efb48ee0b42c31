/*
 * Serves one associate per key from a cache fed by the delivery store, fetching from the delivery
 * API first whenever the cached copy for that key is not fresh. The cache and fetcher are built
 * lazily and are also handed to the base Store through getCache and getFetcher.
 */
package com.miroro.inhome.delivery_service.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.AssociateInfo
import com.miroro.inhome.data.store.Store
import inhome.delivery.AssociateKey
import inhome.delivery.DeliveryDataSource as DeliveryApi
import data.state.Cache
import data.state.Fetcher
import data.state.Resource

class AssociateStore(
    val deliveryApi: DeliveryApi,
    val userStore: UserStore,
    val deliveryStore: DeliveryStore
) : Store<AssociateKey, AssociateInfo>() {
    
    val dataSource by lazy { AssociateDataSource(deliveryStore) }
    private val fetcher by lazy { AssociateFetcher(deliveryApi, userStore) }

    override fun getCache(): Cache<AssociateKey, AssociateInfo> {
        return dataSource
    }

    override fun getFetcher(): Fetcher<AssociateKey, AssociateInfo> {
        return fetcher
    }

    override suspend fun observe(key: AssociateKey): LiveData<Resource<AssociateInfo>> {
        if (!dataSource.isFresh(key)) {
            val result = fetcher.fetch(key)
            // A failed or empty fetch is dropped, so the observed value then falls back to
            // whatever the cache already holds.
            if (result is Resource.Success) {
                val newData = result.value
                dataSource.put(key, newData)
            }
        }

        // The LiveData re-runs the mapper on each change, yielding Empty until this key's delivery
        // id appears.
        return dataSource.associates.map(AssociateMapper(key)::apply)
    }
}
