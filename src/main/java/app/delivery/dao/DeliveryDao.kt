package app.delivery.dao

import androidx.paging.DataSource
import com.miroro.inhome.data.models.Delivery

interface DeliveryDao : BaseDao<Delivery> {
    fun observeDeliveries(): kotlinx.coroutines.flow.Flow<List<Delivery>>

    suspend fun replaceAll(deliveries: List<Delivery>)

    fun clear()

    suspend fun refresh()

    fun observePendingDeliveries(): kotlinx.coroutines.flow.Flow<List<Delivery>>

    fun observeActiveDeliveries(): kotlinx.coroutines.flow.Flow<List<Delivery>>

    suspend fun deleteDelivery(id: Int)

    suspend fun removeCompleted()

    suspend fun getDeliveryById(id: Int): Delivery?

    suspend fun getCount(): Int

    fun getDeliveries(): List<Delivery>

    fun getPagingSource(): DataSource.Factory<Int, Delivery>

    fun observeDeliveryById(id: Int): kotlinx.coroutines.flow.Flow<Delivery?>

    fun observeCount(): kotlinx.coroutines.flow.Flow<Int>
}
