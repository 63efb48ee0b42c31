package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.data.AppDatabase
import app.prefs.Result2
import inhome.delivery.DeliveryDataSource as DeliveryApi
import app.prefs.ApiResult
import java.util.concurrent.atomic.AtomicBoolean

class DeliveryDataMediator(
    private val database: AppDatabase,
    private val deliveryFetcher: DeliveryApi
) {

    // Set once the last page of past deliveries has been stored
    val hasMore = AtomicBoolean(false)

    suspend fun fetchData(associateId: String, isRefresh: Boolean?): ApiResult<Boolean> {
        return try {
            val count = database.getPrimaryDao().getCount()
            // A refresh or an empty table starts at offset 0. Otherwise paging resumes at count,
            // so 20 stored rows request from offset 20.
            val offset = if (isRefresh == true || count == 0) {
                0
            } else count

            // A refresh asks for 40 rows; later pages ask for 20.
            val limit = if (isRefresh == true) {
                40
            } else 20
            // Once set, hasMore stops all requests and Success(false) is returned. This class
            // only ever sets it at 95, even when isRefresh is true.
            if (hasMore.get()) return ApiResult.Success(false)
            when (val response =
                deliveryFetcher.getPastDeliveries(associateId, offset, limit)) {
                is Result2.Error -> ApiResult.Error(response.error)
                is Result2.Success -> {
                    val deliveries = response.item.deliveries
                    // The end is reached when start + count equals totalCount, e.g. start 40,
                    // count 20, total 60.
                    hasMore.set(response.item.meta.count + response.item.meta.start == response.item.meta.totalCount)
                    database.getPrimaryDao().replaceAll(deliveries)
                    ApiResult.Success(true)
                }
            }
        } catch (e: Exception) {
            ApiResult.Error(e)
        }
    }
}
