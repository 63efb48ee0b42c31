/*
 * Caches associate info per delivery ID in a map held by LiveData, and falls back to the delivery
 * store when an entry is missing. get checks the map first, then loads the delivery and stores its
 * associate. put writes to the map and republishes it to observers, while clear and clearAll
 * change the map without republishing. Map writes are skipped when the LiveData holds no map.
 */
package com.miroro.inhome.delivery_service.api

import androidx.lifecycle.MutableLiveData
import com.miroro.inhome.data.models.AssociateInfo
import inhome.delivery.AssociateKey
import inhome.delivery.LoadState
import data.state.Resource
import data.state.Cache

class AssociateDataSource(private val deliveryStore: DeliveryStore) : Cache<AssociateKey, AssociateInfo> {
    val associates: MutableLiveData<MutableMap<Int, AssociateInfo?>> = MutableLiveData(mutableMapOf())
    override suspend fun get(key: AssociateKey): Resource<AssociateInfo> {
        return try {

            val cachedAssociate = associates.value?.get(key.deliveryId)
            if(cachedAssociate != null) {
                Resource.Success(cachedAssociate)
            }
            else {
                // On a miss, the delivery is requested with a Failed load state carrying the ID,
                // and only the first delivery in the result is used. An empty list makes first()
                // throw, which the catch turns into Failure.
                val resp = deliveryStore.getCurrent(LoadState.Failed(key.deliveryId))
                when(resp) {
                    is Resource.Success -> {
                        val d = resp.value.first()
                        val associate = d.associateInfo
                        associates.value?.let {
                            // A null associate is not cached, so the next call fetches again,
                            // and Empty is returned.
                            if(associate != null)
                                it[key.deliveryId] = associate
                        }
                        if (associate != null) Resource.Success(associate) else Resource.Empty
                    }
                    is Resource.Failure -> {
                        timber.log.Timber.d(resp.error)
                        Resource.Failure(resp.error)
                    }
                    else -> {
                        Resource.Empty
                    }
                }
            }
        }
        catch (e: Exception) {
            timber.log.Timber.d(e)
            Resource.Failure(e)
        }

    }

    override suspend fun isFresh(key: AssociateKey): Boolean {
        // Fresh means only that a non-null entry is cached, with no expiry.
        return associates.value?.get(key.deliveryId) != null
    }

    override suspend fun put(key: AssociateKey, value: AssociateInfo) {
        associates.value?.put(key.deliveryId, value)
        // Reassigning the same map is what notifies observers, since the in-place put alone does
        // not. setValue must run on the main thread.
        associates.value = associates.value
    }

    override suspend fun clear(key: AssociateKey) {
        associates.value?.remove(key.deliveryId)
    }

    override suspend fun clearAll() {
        associates.value?.clear()
    }
}
