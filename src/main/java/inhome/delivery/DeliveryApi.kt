/*
 * Retrofit interface mapping HTTP GET endpoints for a user's deliveries, warnings, associate info
 * and fulfillment types. Each suspend method returns Retrofit's Response wrapper, so HTTP error
 * statuses come back as a response to check rather than a thrown exception; network failures still
 * throw. The two observe methods return RxJava Observables, so their request runs only when
 * subscribed. Path placeholders are filled from the annotated arguments.
 */
package inhome.delivery

import retrofit2.Response
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.delivery_service.api.AssociateResponse
import com.miroro.inhome.delivery_service.api.FulfillmentServiceResponse
import com.miroro.inhome.delivery_service.api.PastDeliveryResponse
import com.miroro.inhome.delivery_service.api.UpcomingDeliveryResponse
import com.miroro.inhome.delivery_service.api.WarningResponse
import io.reactivex.rxjava3.core.Observable

interface DeliveryApi {
    @retrofit2.http.GET("/users/{userId}/upcoming_deliveries")
    suspend fun getUpcomingDeliveries(@retrofit2.http.Path("userId") userId: String) : Response<UpcomingDeliveryResponse>

    /**
     * Paging goes through query parameters: start 20 and count 10 request
     * ".../past_deliveries?start=20&count=10".
     */
    @retrofit2.http.GET("/users/{userId}/past_deliveries")
    suspend fun getPastDeliveries(
        @retrofit2.http.Path("userId") userId: String,
        @retrofit2.http.Query("start") startIdx: Int,
        @retrofit2.http.Query("count") count: Int): Response<PastDeliveryResponse>

    @retrofit2.http.GET("/users/{userId}/warnings")
    suspend fun getWarnings(@retrofit2.http.Path("userId") userId: String) : Response<WarningResponse>

    @retrofit2.http.GET("/users/{userId}/deliveries/{deliveryId}/associate_info")
    suspend fun getAssociateInfo(@retrofit2.http.Path("userId") userId: String, @retrofit2.http.Path("deliveryId") deliveryId: Int):
            Response<AssociateResponse>

    /**
     * Unlike the "/v1" routes below, this path has no version prefix.
     */
    @retrofit2.http.GET("/users/{userId}/deliveries/order/{orderId}")
    fun observeDeliveryByOrder(
        @retrofit2.http.Path("userId") userId: String, @retrofit2.http.Path("orderId") orderId: String
    ): Observable<Delivery>

    /**
     * Same URL as getDeliveryHome below, returned as a stream instead of a single suspended call.
     */
    @retrofit2.http.GET("/v1/users/{userId}/deliveries/{deliveryId}/home/{homeId}")
    fun observeDeliveryHome(
        @retrofit2.http.Path("userId") userId: String, @retrofit2.http.Path("deliveryId") deliveryId: String,
        @retrofit2.http.Path("homeId") homeId: String
    ): Observable<Delivery>

    /**
     * Shares its endpoint with observeDeliveryHome, and both take deliveryId as a String, not an
     * Int as in getAssociateInfo.
     */
    @retrofit2.http.GET("/v1/users/{userId}/deliveries/{deliveryId}/home/{homeId}")
    suspend fun getDeliveryHome(
        @retrofit2.http.Path("userId") userId: String, @retrofit2.http.Path("deliveryId") deliveryId: String,
        @retrofit2.http.Path("homeId") homeId: String
    ): Response<Delivery>

    @retrofit2.http.GET("/v1/users/{userId}/home/{homeId}/fulfillment_types")
    suspend fun getFulfillmentTypes(@retrofit2.http.Path("userId") userId: String, @retrofit2.http.Path("homeId") homeId: String) : Response<FulfillmentServiceResponse>
}
