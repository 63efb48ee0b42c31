/*
 * Declares the onboarding HTTP endpoints as a Retrofit interface: partner OAuth and device
 * lookups, partner account linking, device registration, delivery-details updates, the hub URL and
 * terminal token, and installer tokens. Suspend methods return a Response, so callers must check
 * the status themselves before reading the body. The other methods return an Observable that emits
 * the parsed body. Each path is filled in from its @Path arguments.
 */
package onboarding

import com.miroro.inhome.data.models.DoorsList
import com.miroro.inhome.data.models.HomebaseUrl
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.OauthUrl
import com.miroro.inhome.data.models.PartnerCode
import com.miroro.inhome.data.models.PartnerDevice
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.onboarding.InstallationCodeResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface OnboardingApi {

    /**
     * The body parses into OauthUrl only when the response succeeds; an error status leaves it
     * null.
     */
    @GET("/users/{userId}/partners/{partner}/url")
    suspend fun getOauthUrl(
        @Path("userId") userId: String,
        @Path("partner") partner: String
    ): Response<OauthUrl>

    @GET("/users/{userId}/homebase/url")
    fun getHomebaseUrl(
        @Path("userId") userId: String
    ): Observable<HomebaseUrl>

    @GET("/users/{userId}/partners/{partner}/devices")
    suspend fun getDoors(
        @Path("userId") userId: String,
        @Path("partner") partner: String
    ): Response<DoorsList>

    /**
     * Response<Unit> carries no useful body, so success is known only from the status code.
     */
    @POST("/v1/users/{userId}/partners/{partner}/account")
    suspend fun linkPartnerAccount(
        @Path("userId") userId: String,
        @Path("partner") partner: String,
        @Body code: PartnerCode
    ): Response<Unit>

    @POST("/v1/users/{userId}/device")
    suspend fun registerDevice(
        @Path("userId") userId: String,
        @Body device: PartnerDevice
    ): Response<Lock>

    /**
     * Paths with a leading slash resolve from the host root, while these two delivery-details
     * paths have none and so resolve relative to the base URL's path. This Rx form and the suspend
     * form below hit the same endpoint with the same body type.
     */
    @PUT("v1/users/{userId}/homes/{homeId}/delivery_details")
    fun updateDeliveryDetailsRx(
        @Path("userId") userId: String,
        @Path("homeId") homeId: String,
        @Body deliveryDetail: UserProfile.DeliveryDetailsUpdate
    ): Observable<UserProfile.DeliveryDetailsUpdate>

    @PUT("v1/users/{userId}/homes/{homeId}/delivery_details")
    suspend fun updateDeliveryDetails(
        @Path("userId") userId: String,
        @Path("homeId") homeId: String,
        @Body deliveryDetail: UserProfile.DeliveryDetailsUpdate
    ): Response<UserProfile.DeliveryDetailsUpdate>

    /**
     * Emits the parsed JSON object as a string-to-string map rather than as a typed model.
     */
    @POST("/homebase/{homebaseId}/terminal_token")
    fun createTerminalToken(@Path("homebaseId") homebaseId: String): Observable<Map<String, String>>

    @POST("/users/{userId}/generate_installer_token")
    fun generateInstallerToken(
        @Path("userId") userId: String
    ): Observable<InstallationCodeResponse>
}
