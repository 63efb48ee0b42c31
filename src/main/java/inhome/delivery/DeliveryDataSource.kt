/*
 * Describes delivery data access as domain results rather than HTTP responses. Streams return
 * RxJava Observables, and one-shot calls are suspend functions. These one-shot calls use two
 * wrappers: Result2 for upcoming deliveries, warnings and past deliveries, and Resource for the
 * rest, so callers must handle both kinds.
 */
package inhome.delivery

import com.miroro.inhome.data.models.AssociateInfo
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.FulfillmentService
import com.miroro.inhome.delivery_service.api.AppWarning
import com.miroro.inhome.delivery_service.api.PastDeliveryResponse
import app.prefs.Result2
import data.state.Resource
import io.reactivex.rxjava3.core.Observable

interface DeliveryDataSource {
    fun observeDeliveryByOrder(userId: String, orderId: String): Observable<Delivery>
    fun observeDeliveryHome(
        userId: String, deliveryId: String,
        homeId: String
    ): Observable<Delivery>

    suspend fun getUpcomingDeliveries(userId: String) : Result2<List<Delivery>>
    suspend fun getWarnings(userId: String) : Result2<List<AppWarning>>
    /**
     * Returns the whole PastDeliveryResponse rather than an unwrapped list, leaving paging fields
     * to the caller.
     */
    suspend fun getPastDeliveries(userId: String, start: Int, count: Int) : Result2<PastDeliveryResponse>
    suspend fun getAssociateInfo(userId: String, deliveryId: Int) : Resource<AssociateInfo>
    suspend fun getDeliveries(userId: String): Resource<List<Delivery>>
    /**
     * The middle argument here is named orderId but is passed where DeliveryApi expects a
     * deliveryId path segment.
     */
    suspend fun getDeliveryHome(userId: String, orderId: String, homeId: String) : Resource<Delivery>
    suspend fun getFulfillmentServices(userId: String, homeId: String) : Resource<List<FulfillmentService>>
}
