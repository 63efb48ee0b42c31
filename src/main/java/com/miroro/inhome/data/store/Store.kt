/*
 * Store is a base for keyed data access that combines a fetcher and a cache supplied by
 * subclasses. Reads check cache freshness, fetch when data is stale, and write successful results
 * back into the cache, while an empty fetch result calls clearAll. Fetch errors become
 * Resource.Failure, whereas cache write and clear errors are logged and rethrown. Subclasses also
 * supply observe, which subscribe returns after any needed refresh.
 */
package com.miroro.inhome.data.store

import androidx.lifecycle.LiveData
import data.state.Cache
import data.state.Fetcher
import data.state.Resource
import logging.Logger

abstract class Store<Key : Any, Output : Any> {
    abstract fun getFetcher(): Fetcher<Key, Output>
    abstract fun getCache(): Cache<Key, Output>

    open suspend fun getFresh(key: Key): Resource<Output> {
        return try {
            val value = getFetcher().fetch(key)
            when (value) {
                is Resource.Success -> {
                    save(key, value.value)
                }

                // An Empty fetch result calls clearAll rather than clearing only this key.
                Resource.Empty -> {
                    clearAll()
                }

                is Resource.Failure -> {}
                else -> {}
            }
            value
        } catch (t: Throwable) {
            Logger.d(t)
            Resource.Failure(t)
        }
    }

    open suspend fun save(key: Key, value: Output) {
        try {
            getCache().put(key, value)
        } catch (t: Throwable) {
            Logger.d(t)
            throw t
        }
    }


    suspend fun clear(key: Key) {
        try {
            getCache().clear(key)
        } catch (t: Throwable) {
            Logger.d(t)
            throw t
        }
    }

    suspend fun clearAll() {
         getCache().clearAll()
    }

    suspend fun getCachedData(key: Key): Resource<Output> {
        var cache =  getCache().get(key)
        // A cache Empty falls through to the fetcher, and a Success from either source is saved,
        // so a cache hit is put again.
        if (cache == Resource.Empty) {
            cache = getFresh(key)
        }
        if (cache is Resource.Success) save(key, cache.value)
        return cache
    }

    suspend fun getCurrent(key: Key): Resource<Output> {
        return try {
            val isFresh = getCache().isFresh(key)
            val value = if (isFresh) getCachedData(key) else getFresh(key)
            value
        } catch (t: Throwable) {
            Logger.d(t)
            Resource.Failure(t)
        }
    }

    suspend fun subscribe(key: Key): LiveData<Resource<Output>> {
        if (!getCache().isFresh(key)) {
            // The refresh result is dropped, so what the caller gets comes from observe.
            getFresh(key)
        }
        val observable =  observe(key = key)
        return observable
    }

    /** store(key), as the watchers call it: what the cache holds for the key, as it changes. */
    suspend operator fun invoke(key: Key): LiveData<Resource<Output>> = observe(key)

    abstract suspend fun observe(key: Key): LiveData<Resource<Output>>

}
