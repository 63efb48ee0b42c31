package inhome.delivery

import au.s_2
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.delivery_service.api.AssociateResponse
import com.miroro.inhome.delivery_service.api.FulfillmentServiceResponse
import com.miroro.inhome.delivery_service.api.PastDeliveryResponse
import com.miroro.inhome.delivery_service.api.UpcomingDeliveryResponse
import com.miroro.inhome.delivery_service.api.WarningResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Suspend methods return one wrapped response per call; the observe methods return Observables of
 * Delivery.
 */
interface DeliveryApi {
    @du.f_2("/users/{userId}/upcoming_deliveries")
    suspend fun getUpcomingDeliveries(@du.s_2("userId") userId: String) : s_2<UpcomingDeliveryResponse>

    @du.f_2("/users/{userId}/past_deliveries")
    suspend fun getPastDeliveries(
        @du.s_2("userId") userId: String,
        @du.t_2("start") startIdx: Int,
        @du.t_2("count") count: Int): s_2<PastDeliveryResponse>

    @du.f_2("/users/{userId}/warnings")
    suspend fun getWarnings(@du.s_2("userId") userId: String) : s_2<WarningResponse>

    @du.f_2("/users/{userId}/deliveries/{deliveryId}/associate_info")
    suspend fun getAssociateInfo(@du.s_2("userId") userId: String, @du.s_2("deliveryId") deliveryId: Int):
            s_2<AssociateResponse>

    /**
     * orderId is a String here, while getAssociateInfo takes deliveryId as an Int.
     */
    @du.f_2("/users/{userId}/deliveries/order/{orderId}")
    fun observeDeliveryByOrder(
        @du.s_2("userId") userId: String, @du.s_2("orderId") orderId: String
    ): Observable<Delivery>

    /**
     * This path and the two after it carry the /v1 prefix that the other endpoints lack.
     */
    @du.f_2("/v1/users/{userId}/deliveries/{deliveryId}/home/{homeId}")
    fun observeDeliveryHome(
        @du.s_2("userId") userId: String, @du.s_2("deliveryId") deliveryId: String,
        @du.s_2("homeId") homeId: String
    ): Observable<Delivery>

    /**
     * Shares its path with observeDeliveryHome but suspends for one result instead of returning an
     * Observable.
     */
    @du.f_2("/v1/users/{userId}/deliveries/{deliveryId}/home/{homeId}")
    suspend fun getDeliveryHome(
        @du.s_2("userId") userId: String, @du.s_2("deliveryId") deliveryId: String,
        @du.s_2("homeId") homeId: String
    ): s_2<Delivery>

    @du.f_2("/v1/users/{userId}/home/{homeId}/fulfillment_types")
    suspend fun getFulfillmentTypes(@du.s_2("userId") userId: String, @du.s_2("homeId") homeId: String) : s_2<FulfillmentServiceResponse>
}
