/*
 * Declares fulfillment service storage: suspend listing, bulk replacement and clearing, plus a
 * Flow observer.
 */
package app.delivery.dao

import com.miroro.inhome.data.models.FulfillmentService

interface FulfillmentServiceDao : BaseDao<FulfillmentService> {

    suspend fun getServices(): List<FulfillmentService>

    fun observeServices(): kotlinx.coroutines.flow.Flow<List<FulfillmentService>>

    suspend fun replaceAll(fulfillmentServices: List<FulfillmentService>)

    suspend fun clearServices()
}
