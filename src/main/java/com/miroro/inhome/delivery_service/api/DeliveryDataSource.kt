/*
 * Implements the Cache contract over a delivery DAO, treating each LoadState case as a query
 * selector. Empty covers all stored deliveries, Loading the active ones, and Failed a single
 * delivery looked up by its code. isFresh, get and clear branch the same way, while put writes any
 * list through replaceAll whatever the key.
 */
package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import app.delivery.dao.DeliveryDao
import inhome.delivery.LoadState
import kotlinx.coroutines.flow.first
import org.threeten.bp.ZonedDateTime
import data.state.Cache
import data.state.Resource

class DeliveryDataSource(
    private val deliveryDao: DeliveryDao
) : Cache<LoadState, List<Delivery>> {

    override suspend fun isFresh(key: LoadState): Boolean {
        return when (key) {
            // Counts as fresh once the first emission of all deliveries is non-empty.
            LoadState.Empty -> deliveryDao.observeDeliveries()
                .first()
                .isNotEmpty()
            LoadState.Loading -> deliveryDao.observeActiveDeliveries()
                .first()
                .isNotEmpty()
            is LoadState.Failed -> {
                // The Failed case's code serves as the delivery id.
                val deliveryId = key.code
                deliveryDao.getDeliveryById(deliveryId) != null
            }
        }
    }

    override suspend fun get(key: LoadState): Resource<List<Delivery>> {
        return try {
            when (key) {
                // Only pending deliveries with Complete status are kept; a list that ends up empty
                // is still Success, not Empty.
                LoadState.Empty -> Resource.Success(
                    deliveryDao.observePendingDeliveries()
                        .first()
                        .filter { it.status is DeliveryStatus.Complete }
                )
                LoadState.Loading -> Resource.Success(
                    deliveryDao.observeActiveDeliveries()
                        .first()
                )
                is LoadState.Failed -> {
                    val deliveryId = key.code
                    val delivery = deliveryDao.getDeliveryById(deliveryId)
                    if (delivery != null) {
                        Resource.Success(listOf(delivery))
                    } else {
                        Resource.Empty
                    }
                }
            }
        } catch (e: Exception) {
            // Any DAO exception, including one from first() on a flow that completes without
            // emitting, becomes Failure instead of propagating.
            Resource.Failure(e)
        }
    }

    override suspend fun put(key: LoadState, value: List<Delivery>) {
        if (key == LoadState.Loading) {
            // One timestamp is taken before the loop, so every delivery in a Loading write gets
            // the same updateTime, set on the objects in place before they are stored.
            val now = ZonedDateTime.now()
            for (delivery in value) {
                delivery.updateTime = now
            }
        }
        deliveryDao.replaceAll(value)
    }

    override suspend fun clear(key: LoadState) {
        when (key) {
            // Clearing Empty calls the same refresh as clearAll.
            LoadState.Empty -> deliveryDao.refresh()
            LoadState.Loading -> deliveryDao.removeCompleted()
            is LoadState.Failed -> {
                val deliveryId = key.code
                deliveryDao.deleteDelivery(deliveryId)
            }
        }
    }

    override suspend fun clearAll() {
        deliveryDao.refresh()
    }
}
