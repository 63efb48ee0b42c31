/*
 * Stores the fulfillment service list through the DAO and acts as the cache side of a store keyed
 * by Unit, so there is a single entry. The cache counts as fresh when the DAO returns a non-empty
 * list. put swallows errors, while clear and clearAll log errors and then rethrow them.
 */
package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.data.models.FulfillmentService
import app.delivery.dao.FulfillmentServiceDao
import data.state.Cache
import timber.log.Timber
import data.state.Resource

class ServiceDataSource(
    val fulfillmentServiceDao: FulfillmentServiceDao
) : Cache<Unit, List<FulfillmentService>> {
    override suspend fun isFresh(key: Unit): Boolean {
        // A null list and an empty list both count as stale, unlike get, which returns Success for
        // an empty list.
        return !fulfillmentServiceDao.getServices().isNullOrEmpty()
    }

    /**
     * A null list becomes `Empty`, but an empty list is still `Success`. Read errors are returned
     * as `Failure` rather than thrown.
     */
    override suspend fun get(key: Unit): Resource<List<FulfillmentService>> = try {
        fulfillmentServiceDao.getServices()
            ?.let { Resource.Success(it) }
            ?: Resource.Empty
    } catch (e: Throwable) {
        Timber.e(e)
        Resource.Failure(e)
    }

    override suspend fun put(key: Unit, value: List<FulfillmentService>) {
        // Failures are logged, not rethrown.
        try {
            // An error from either call is caught below, so a failure in replaceAll after the
            // clear is logged and never reported to the caller.
            fulfillmentServiceDao.clearServices()
            fulfillmentServiceDao.replaceAll(value)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override suspend fun clear(key: Unit) {
        try {
            fulfillmentServiceDao.clearServices()
        } catch (e: Throwable) {
            Timber.e(e)
            // Unlike put, a failed clear still reaches the caller after it has been logged.
            throw e
        }
    }

    override suspend fun clearAll() {
        try {
            fulfillmentServiceDao.clearServices()
        } catch (e: Throwable) {
            Timber.e(e)
            throw e
        }
    }
}
