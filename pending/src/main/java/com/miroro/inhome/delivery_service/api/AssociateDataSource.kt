package com.miroro.inhome.delivery_service.api

import androidx.lifecycle.MutableLiveData
import com.miroro.inhome.data.models.AssociateInfo
import inhome.delivery.AssociateKey
import inhome.delivery.LoadState
import data.state.Resource
import data.state.Store2

class AssociateDataSource(private val deliveryStore: DeliveryStore) : Store2<AssociateKey, AssociateInfo> {
    /**
     * The cache holds associates per delivery id. The map is mutated in place rather than
     * replaced.
     */
    private val cache: MutableLiveData<MutableMap<Int, AssociateInfo?>> = MutableLiveData(mutableMapOf())
    override suspend fun getAssociate(key: AssociateKey): Resource<AssociateInfo?> {
        return try {

            val cachedAssociate = cache.value?.get(key.deliveryId)
            if(cachedAssociate != null) {
                Resource.Success(cachedAssociate)
            }
            else {
                // Reached only on a cache miss, keyed by key.deliveryId.
                val resp = deliveryStore.get(LoadState.Failed(key.deliveryId))
                when(resp) {
                    is Resource.Success -> {
                        // first() throws on an empty list. That exception is caught below and
                        // returned as Failure.
                        val d = resp.value.first()
                        val associate = d.associateInfo
                        cache.value?.let {
                            // A null associate is not cached, so the next call fetches again,
                            // though Success(null) is still returned.
                            if(associate != null)
                                it[key.deliveryId] = associate
                        }
                        Resource.Success(associate)
                    }
                    Resource.Empty -> {
                        Resource.Empty
                    }
                    is Resource.Failure -> {
                        timber.log.Timber.c.d(resp.error)
                        Resource.Failure(resp.error)
                    }
                }
            }
        }
        catch (e: Exception) {
            timber.log.Timber.c.d(e)
            Resource.Failure(e)
        }

    }

    override suspend fun hasAssociate(key: AssociateKey): Boolean {
        // Checks the cache only and never fetches.
        return cache.value?.get(key.deliveryId) != null
    }

    override suspend fun putAssociate(key: AssociateKey, value: AssociateInfo) {
        cache.value?.put(key.deliveryId, value)
        cache.j(cache.value)
    }

    override suspend fun removeAssociate(key: AssociateKey) {
        // Mutates the map in place. Unlike putAssociate, it does not call j.
        cache.value?.remove(key.deliveryId)
    }

    override suspend fun clearAssociates() {
        cache.value?.clear()
    }
}
