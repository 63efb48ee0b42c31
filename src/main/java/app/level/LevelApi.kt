/*
 * Declares the Retrofit suspend calls for per-user and per-home partner-lock routes: creating a
 * device, reading accounts, a JWT and a recovery token, and sharing an account. Retrofit builds
 * the implementation. Calls typed as Response hand non-2xx statuses back to the caller. Calls
 * typed as a bare body throw on those statuses instead.
 */
package app.level

import com.miroro.inhome.data.models.JWTResponse
import com.miroro.inhome.data.models.LevelRecoveryToken
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.ShareAccountRequestBody
import com.miroro.inhome.level.api.LevelAccountResponse
import com.miroro.inhome.level.api.LevelDeviceBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The main backend's partner-lock linking API (ImplLevelLockService). Its callers hand the user's
 * id in as the "access token", so it is the user segment of each path.
 */
internal interface LevelApi {
    /**
     * The leading slash resolves each path against the root of the base URL's host, so any path
     * segment in that base URL is dropped.
     */
    @POST("/v1/users/{userId}/device")
    suspend fun createDevice(@Path("userId") accessToken: String, @Body device: LevelDeviceBody): Response<Lock>

    @GET("/v1/users/{userId}/homes/{homeId}/level/accounts")
    suspend fun getUserAccounts(@Path("userId") accessToken: String, @Path("homeId") homeId: String): LevelAccountResponse

    @GET("/v1/users/{userId}/homes/{homeId}/level/jwt")
    suspend fun getJwtToken(@Path("userId") accessToken: String, @Path("homeId") homeId: String): JWTResponse

    @GET("/v1/users/{userId}/homes/{homeId}/level/recovery_token")
    suspend fun getRecoveryToken(@Path("userId") accessToken: String, @Path("homeId") homeId: String): Response<LevelRecoveryToken>

    /**
     * With no return type, Retrofit discards the response body, and a failing status surfaces only
     * as an exception.
     */
    @POST("/v1/users/{userId}/level/accounts/share")
    suspend fun shareAccount(@Path("userId") accessToken: String, @Body body: ShareAccountRequestBody)
}
