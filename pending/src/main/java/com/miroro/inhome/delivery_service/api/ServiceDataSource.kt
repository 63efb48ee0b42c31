package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.data.models.FulfillmentService
import app.delivery.dao.FulfillmentServiceDao
import logging.Logger
import state.DataSource
import data.state.Resource

internal class ServiceDataSource(
    val fulfillmentServiceDao: FulfillmentServiceDao
) : DataSource<Unit, List<FulfillmentService>?> {
    override suspend fun hasCache(input: Unit): Boolean {
        // A null list and an empty list both count as no cache.
        return !fulfillmentServiceDao.getServices().isNullOrEmpty()
    }

    /**
     * A null list becomes `Empty`, but an empty list is still `Success`. Read errors are returned
     * as `Error` rather than thrown.
     */
    override suspend fun get(input: Unit) = try {
        fulfillmentServiceDao.getServices()
            ?.let(Resource::Success)
            ?: Resource.Empty
    } catch (e: Throwable) {
        Logger.error(e)
        Resource.Error(e)
    }

    override suspend fun save(input: Unit, data: List<FulfillmentService>) {
        // Failures are logged, not rethrown.
        try {
            // The clear runs first, so if `replaceAll` then fails, the stored services stay empty
            // and the error is only logged.
            fulfillmentServiceDao.clearServices()
            fulfillmentServiceDao.replaceAll(data)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    override suspend fun clear(input: Unit) {
        try {
            // Unlike `save`, this method rethrows after logging.
            fulfillmentServiceDao.clearServices()
        } catch (e: Throwable) {
            Logger.error(e)
            throw e
        }
    }

    override suspend fun clearAll() {
        try {
            fulfillmentServiceDao.clearServices()
        } catch (e: Throwable) {
            Logger.error(e)
            throw e
        }
    }
}
