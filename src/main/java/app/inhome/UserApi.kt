/*
 * Declares the Retrofit calls for user profile, phone code, address, logout and installation
 * endpoints. Paths that start with "/" resolve from the host root and drop any path in the base
 * URL, while the others are resolved relative to the base URL. Some endpoints are declared twice.
 * The RxJava form signals an error on a non-2xx reply, while the suspend form returns a Response
 * that carries the error status instead of throwing.
 */
package app.inhome

import com.miroro.inhome.authentication.CustomerAddress
import com.miroro.inhome.authentication.GenerateCodeRequest
import com.miroro.inhome.authentication.PhoneValidationRequest
import com.miroro.inhome.authentication.ScheduleResponse
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {


    @DELETE("/v1/users/{userId}/home/{homeId}/installation")
    fun removeInstallation(@Path("userId") userId: String, @Path("homeId") homeId: String): Completable

    @GET("/v1/users/{userId}/home/{homeId}/installation")
    fun getInstallation(@Path("userId") userId: String, @Path("homeId") homeId: String): Single<ScheduleResponse>

    @GET("/v1/users/{userId}")
    fun getUserProfile(@Path("userId") userId: String): Observable<UserProfile>

    @GET("/v1/users/{userId}")
    fun getUserProfileBySpid(@Path("userId") userId: String, @Header("spid") spid: String): Observable<UserProfile>

    @POST("users/{userId}/otp/phone/validate")
    fun validatePhone(@Path("userId") userId: String, @Body phoneValidationRequest: PhoneValidationRequest): Completable

    @POST("users/{userId}/multiple/address/selected")
    suspend fun updateAddress(@Path("userId") userId: String, @Body customerHomeAddress: CustomerAddress): Response<Unit>

    @POST("users/{userId}/otp/phone/generate")
    fun generateCode(@Path("userId") userId: String, @Body generateVerificationCodeRequest: GenerateCodeRequest?): Completable

    @POST("users/{userId}/logout")
    fun logout(@Path("userId") userId: String): Completable

    @GET("/v1/users/{userId}/home/{homeId}/installation")
    suspend fun fetchInstallation(@Path("userId") userId: String, @Path("homeId") homeId: String): Response<ScheduleResponse>

    /**
     * Same path as getUserProfile. The suspend form returns the Response, not a stream.
     */
    @GET("/v1/users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): Response<UserProfile>

}
