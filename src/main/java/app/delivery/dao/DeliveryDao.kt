/*
 * Declares delivery storage access: suspend reads and writes, blocking reads, Flow observers for
 * the whole list, pending and active subsets, single rows and the count, plus a paging factory.
 */
package app.delivery.dao

import androidx.paging.DataSource
import kotlinx.coroutines.flow.Flow
import com.miroro.inhome.data.models.Delivery

interface DeliveryDao : BaseDao<Delivery> {
    fun observeDeliveries(): Flow<List<Delivery>>

    suspend fun replaceAll(deliveries: List<Delivery>)

    fun clear()

    suspend fun refresh()

    fun observePendingDeliveries(): Flow<List<Delivery>>

    fun observeActiveDeliveries(): Flow<List<Delivery>>

    suspend fun deleteDelivery(id: Int)

    suspend fun removeCompleted()

    suspend fun getDeliveryById(id: Int): Delivery?

    suspend fun getCount(): Int

    fun getDeliveries(): List<Delivery>

    /**
     * Int page keys; the factory builds DataSource instances that serve Delivery rows to the
     * paging library.
     */
    fun getPagingSource(): DataSource.Factory<Int, Delivery>

    fun observeDeliveryById(id: Int): Flow<Delivery?>

    fun observeCount(): Flow<Int>
}
