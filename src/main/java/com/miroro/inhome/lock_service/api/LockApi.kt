/*
 * Declares the Retrofit HTTP endpoints for a user's locks, devices, partner accounts, BLE
 * certificates and hub terminal. Retrofit builds the implementation from these annotations and
 * fills each {placeholder} from the @Path parameter with the same name. Several endpoints are
 * declared two or three times on one path in different call styles: RxJava Observable or
 * Completable for stream callers, and suspend functions for coroutine callers. Every path starts
 * with "/", so it resolves from the host root of the base URL, not below any path the base URL
 * holds.
 */
package com.miroro.inhome.lock_service.api

import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.EntryInstalledDeviceList
import com.miroro.inhome.data.models.HomebaseUrl
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Tag

interface LockApi {

    /**
     * A PUT with no body; the Observable emits the Lock that the server returns after the state
     * change, and unlock below does the same.
     */
    @PUT("/users/{userId}/locks/{lockId}/lock")
    fun lock(@Path("userId") userId: String,@Path("lockId") lockId: String): Observable<Lock>

    @PUT("/users/{userId}/locks/{lockId}/unlock")
    fun unlock(@Path("userId")userId: String,@Path("lockId")lockId: String): Observable<Lock>

    /**
     * Completable only reports success or error; no response body is read.
     */
    @DELETE("/users/{userId}/install/homes/{homeID}/devices/{deviceId}")
    fun removeLock(@Path("userId")userId: String,@Path("homeID")homeID:String,@Path("deviceId")deviceId: String): Completable

    /**
     * Same endpoint as removeLock. Because it returns Response<Unit>, a non-2xx status comes back
     * as a Response for the caller to check instead of being thrown; network failures still throw.
     */
    @DELETE("/users/{userId}/install/homes/{homeID}/devices/{deviceId}")
    suspend fun removeLockV2(@Path("userId")userId: String,@Path("homeID")homeID:String,@Path("deviceId")deviceId: String): Response<Unit>

    /**
     * getHomeLocksRx, getHomeLocks and getUserLock all GET this one path and differ only in call
     * style and wrapper.
     */
    @GET("/v1/users/{userId}/home/{homeId}/locks")
    fun getHomeLocksRx(@Path("userId") userId: String, @Path("homeId") homeId: String): Observable<LockResponse>

    /**
     * There is no Response wrapper, so a non-2xx status surfaces as an exception thrown from the
     * call and success returns nothing.
     */
    @PUT("/users/{userId}/level/home/{homeId}/device/{deviceId}/validate_and_complete")
    suspend fun validateAndComplete(@Path("userId") userId: String,@Path("homeId") homeID: String,@Path("deviceId") deviceId: String)

    @GET("/v1/users/{userId}/home/{homeId}/locks")
    suspend fun getHomeLocks(@Path("userId") userId: String, @Path("homeId") homeId: String): Response<LockResponse>

    @GET("/v1/users/{userId}/home/{homeId}/locks")
    suspend fun getUserLock(@Path("userId")userId: String, @Path("homeId")homeId: String): Response<LockResponse>

    @GET("/users/{userId}/locks/{lockId}")
    fun getLockObservable(@Path("userId")userId: String,@Path("lockId")lockId: String): Observable<Lock>

    /**
     * This and the next three methods all PUT to the same lock URL; only the body type
     * (LockLocation or KeypadCodeBody) decides which fields are sent.
     */
    @PUT("/users/{userId}/locks/{lockId}")
    suspend fun updateLockLocation(@Path("userId")userId: String, @Path("lockId")lockId: String, @Body body: LockLocation)

    @PUT("/users/{userId}/locks/{lockId}")
    fun updateLockLocationOnly(@Path("userId")userId: String, @Path("lockId")lockId: String, @Body body: LockLocation) : Completable

    /**
     * Returns Response<Unit>, so the caller must check the status itself, unlike the Completable
     * variant below, which errors on failure.
     */
    @PUT("/users/{userId}/locks/{lockId}")
    suspend fun patchKeypadCode(@Path("userId")userId: String, @Path("lockId")lockId: String, @Body body: KeypadCodeBody): Response<Unit>

    @PUT("/users/{userId}/locks/{lockId}")
    fun updateKeypadCodeOnly( @Path("userId")userId: String, @Path("lockId")lockId: String, @Body body: KeypadCodeBody):Completable

    /**
     * Looks the device up by deviceId under the user and not under a home.
     */
    @GET("/users/{userId}/devices/{deviceId}/details")
    fun getDeviceDetails(@Path("userId")userId: String, @Path("deviceId")deviceId: String):Observable<LockDevice>

    // The path has no place for the home: its id rides with the request as the request's tag.
    @DELETE("/v1/users/{userId}/partners/{partner}/account")
    fun removePartnerAccount(@Path("userId")userId: String, @Tag homeId: String, @Path("partner")partner: String):Completable

    @DELETE("/v1/users/{userId}/partners/{partner}/account")
    suspend fun removePartnerAccountV2(@Path("userId")userId: String, @Tag homeId: String, @Path("partner")partner: String): Response<Unit>
    /**
     * Both eligibility lookups take the home from the path and return list wrappers, not bare
     * lists.
     */
    @GET("/v1/users/{userId}/home/{homeId}/locks/eligible")
    suspend fun getEligibleDeviceList(@Path("userId")userId: String,@Path("homeId")homeId: String): Response<DeviceList>

    @GET("/v1/users/{userId}/home/{homeId}/locks/app_eligible_devices")
    suspend fun getEntryInstalledDevicesList(@Path("userId")userId: String,@Path("homeId")homeId: String): Response<EntryInstalledDeviceList>

    /**
     * The body is a free-form map, so the caller chooses the keys, and values may be null.
     */
    @PUT("/users/{userId}/locks/{lockId}/device_type")
    suspend fun updateDeviceType(@Path("userId")userId: String,@Path("lockId")lockId: String,@Body body:Map<String,String?>):Response<Unit>

    /**
     * POST to create a device; the created record is parsed as a Lock.
     */
    @POST("/v1/users/{userId}/device")
    suspend fun createDevice(@Path("userId")userId: String,@Body device: DeviceBody): Response<Lock>

    @DELETE("/users/{userId}/ble/generate_cert")
    fun removeCertificates(@Path("userId")userId: String): Completable

    @GET("/users/{userId}/homebase/url")
    suspend fun getHomebaseUrl(@Path("userId")userId: String):Response<HomebaseUrl>

    /**
     * This is the only endpoint without a /users/{userId} prefix, and it is addressed by
     * homebaseId alone. The annotations are written fully qualified, but they are the same
     * Retrofit PUT and Path.
     */
    @retrofit2.http.PUT("/homebase/{homebaseId}/terminal")
    fun createTerminal(@retrofit2.http.Path("homebaseId") homebaseId: String, @Body body: Map<String, String>): Completable
}
