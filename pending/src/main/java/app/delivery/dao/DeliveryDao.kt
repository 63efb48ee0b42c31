package app.delivery.dao

import androidx.paging.DataSource
import com.miroro.inhome.data.models.Delivery

interface DeliveryDao : BaseDao<Delivery> {
    fun observeDeliveries(): rp.a_2<List<Delivery>>

    suspend fun replaceAll(deliveries: List<Delivery>)

    fun clear()

    suspend fun refresh()

    fun observePendingDeliveries(): rp.a_2<List<Delivery>>

    fun observeActiveDeliveries(): rp.a_2<List<Delivery>>

    suspend fun deleteDelivery(id: Int)

    suspend fun removeCompleted()

    suspend fun getDeliveryById(id: Int): Delivery?

    suspend fun getCount(): Int

    fun getDeliveries(): List<Delivery>

    fun getPagingSource(): DataSource.Factory<Int, Delivery>

    fun observeDeliveryById(id: Int): rp.a_2<Delivery?>

    fun observeCount(): rp.a_2<Int>
}
