/*
 * Retrofit declarations for the account server's calls, each returning an RxJava Single or
 * Completable that sends its request when subscribed. Calls typed as Response<...> emit non-2xx
 * replies as values, so callers must check the status code themselves. getPublicKeys and logout
 * instead signal an error for a failed status. Credentials travel in the request body or, for
 * logout and the service-account password call, in headers.
 */
package app.core

import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.CreateAccountRequest
import co.evmeto.network.server.data.CreateServiceAccountRequest
import co.evmeto.network.server.data.GetPublicKeysResponse
import co.evmeto.network.server.data.GetServiceAccountPasswordRequest
import co.evmeto.network.server.data.LoginRequest
import co.evmeto.network.server.data.RecoverAccountRequest
import co.evmeto.network.server.raw.RawCreateServiceAccountResponse
import co.evmeto.network.server.raw.RawGetServiceAccountPasswordResponse
import co.evmeto.network.server.raw.RawLoginResponse
import co.evmeto.network.server.raw.RawRecoverAccountResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AccountApi {

    /**
     * no-cache asks caches on the way to revalidate with the server, so key lists are not served
     * stale.
     */
    @Headers("Cache-Control: no-cache")
    @GET("v2/public-keys")
    fun getPublicKeys(): Single<GetPublicKeysResponse>

    @POST("v2/login")
    fun login(@Body request: LoginRequest): Single<Response<RawLoginResponse>>

    @POST("v2/account/create")
    fun createAccount(@Body request: CreateAccountRequest): Single<Response<Account>>

    /**
     * Same endpoint as recoverAccountRaw; only the type the reply body is parsed into differs.
     */
    @POST("v1/recover")
    fun recoverAccount(@Body request: RecoverAccountRequest): Single<Response<Account>>

    @POST("v2/logout")
    fun logout(@Header("AccessToken") accessToken: String, @Header("Client-App-ID") clientAppId: String): Completable

    @POST("v1/account/service/create")
    fun createServiceAccount(@Body request: CreateServiceAccountRequest): Single<Response<RawCreateServiceAccountResponse>>

    @POST("v1/partner/account/password")
    fun getServiceAccountPassword(
        @Header("X-CT-Bearer") jwt: String,
        @Body request: GetServiceAccountPasswordRequest
    ): Single<Response<RawGetServiceAccountPasswordResponse>>

    /**
     * Parses the same recover reply as the raw response type rather than as Account.
     */
    @POST("v1/recover")
    fun recoverAccountRaw(@Body request: RecoverAccountRequest): Single<Response<RawRecoverAccountResponse>>
}
