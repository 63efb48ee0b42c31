/*
 * Declares feedback storage keyed by delivery id, mixing suspend reads and writes with Flow
 * observers.
 */
package app.delivery.dao

import com.miroro.inhome.data.models.rating.DeliveryFeedback

interface FeedbackDao : BaseDao<DeliveryFeedback> {
    fun observeAllFeedback(): kotlinx.coroutines.flow.Flow<List<DeliveryFeedback>>

    suspend fun getFeedback(deliveryId: Int): DeliveryFeedback?

    fun observeFeedbackByDelivery(deliveryId: Int): kotlinx.coroutines.flow.Flow<List<DeliveryFeedback?>>

    suspend fun replaceAll(feedback: List<DeliveryFeedback>)

    suspend fun deleteAllFeedback()

    /**
     * A plain blocking call, unlike the suspend deleteAllFeedback.
     */
    fun deleteFeedback(deliveryId: Int)

    suspend fun getFeedbackList(): List<DeliveryFeedback>
}
