/*
 * Retrofit declarations of the cloud endpoints for BLE device provisioning, certificates, HMAC
 * backup, activation reset and lock lookup. Every call is built from a userId path segment and an
 * spid header. Typed replies come back as an RxJava Single, and calls that only report success or
 * failure return a Completable.
 */
package com.miroro.inhomekit.cloud

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@SuppressWarnings("kotlin:S104")
interface GroceryServiceApi {

    /**
     * Shares its path with the PUT below and reads the stored value as an HMACResponse.
     */
    @GET("/users/{userId}/ble/devices/{deviceId}/provisioning/hmac")
    fun getHMAC(
        @Path("userId") userId: String,
        @Path("deviceId") deviceId: String,
        @Header("spid") spid: String
    ): Single<HMACResponse>

    /**
     * The converter serializes HMACData into the request body, and the Completable carries only
     * success or an error.
     */
    @PUT("/users/{userId}/ble/devices/{deviceId}/provisioning/hmac")
    fun submitHMAC(
        @Path("userId") userId: String,
        @Path("deviceId") deviceId: String,
        @Header("spid") spid: String,
        @Body hmac: HMACData
    ): Completable

    /**
     * Sends the certificate wrapped in FennoNixCertificateData, so the base64 string goes out
     * under cert_base64_encoded.
     */
    @PUT("/users/{userId}/ble/devices/{deviceId}/cert")
    fun uploadFennoNixCertificate(
        @Path("userId") userId: String,
        @Path("deviceId") deviceId: String,
        @Header("spid") spid: String,
        @Body certificate: FennoNixCertificateData
    ): Completable

    /**
     * Uses the same generate_cert path as the POST below: GET reads CustomerSecrets, while POST
     * asks the server to create them.
     */
    @GET("/users/{userId}/ble/generate_cert")
    fun fetchCustomerSecrets(
        @Path("userId") userId: String,
        @Header("spid") spid: String
    ): Single<CustomerSecrets>

    @POST("/users/{userId}/ble/generate_cert")
    fun generateCustomerSecrets(
        @Path("userId") userId: String,
        @Header("spid") spid: String
    ): Single<CustomerSecrets>

    @PUT("/users/{userId}/ble/devices/{deviceId}/provisioning/info")
    fun sendDeviceMeta(
        @Path("userId") userId: String,
        @Path("deviceId") deviceId: String,
        @Header("spid") spid: String,
        @Body message: FromDevice
    ): Single<ToBox>

    /**
     * The reprovision flag becomes a query parameter, for example ?reprovision=true.
     */
    @POST("/users/{userId}/ble/devices/{deviceId}/provisioning/start_session")
    fun startSession(
        @Path("userId") userId: String,
        @Path("deviceId") deviceId: String,
        @Query("reprovision") reprovision: Boolean,
        @Header("spid") spid: String
    ): Single<ToBox>

    /**
     * Like start_session and provisioning/info, this call replies with a ToBox message.
     */
    @PUT("/users/{userId}/ble/devices/{deviceId}/provisioning/challenge")
    fun sendChallengeSolution(
        @Path("userId") userId: String,
        @Path("deviceId") deviceId: String,
        @Header("spid") spid: String,
        @Body response: CloudChallengeSolution
    ): Single<ToBox>

    @GET("/users/{userId}/ble/cloud_certificate")
    fun fetchCloudCertificate(
        @Path("userId") userId: String,
        @Header("spid") spid: String
    ): Single<FennoNixCertificateData>

    /**
     * Retrofit matches path parameters by name, so homeId and deviceId fill their URL slots even
     * though the arguments come in a different order.
     */
    @POST("v1/users/{userId}/ble/devices/{deviceId}/home/{homeId}/provisioning/complete")
    fun deviceProvisioned(
        @Path("userId") userId: String,
        @Path("homeId") homeId: String,
        @Path("deviceId") deviceId: String,
        @Header("spid") spid: String
    ): Completable

    @PUT("/users/{userId}/ble")
    fun resetActivationState(
        @Path("userId") userId: String, @Header("spid") spid: String,
        @Body data: ResetActivationState
    ): Completable

    /**
     * Takes no device id, so locks are looked up by user alone.
     */
    @GET("/users/{userId}/locks")
    fun fetchLock(
        @Path("userId") userId: String,
        @Header("spid") spid: String
    ): Single<LockResponse>
}
