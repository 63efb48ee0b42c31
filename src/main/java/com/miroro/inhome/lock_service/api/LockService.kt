/*
 * Contract the rest of the app uses for lock operations, placed above the raw HTTP interface.
 * Stream callers get Observable or Completable, and coroutine callers get suspend methods wrapped
 * in Result or Resource. The "V2" suffix does not reliably mark the coroutine form:
 * removeGarageLockV2 is the Rx method and removeGarageLock is the suspend one. Lock ids are Int in
 * some methods and String in others.
 */
package com.miroro.inhome.lock_service.api

import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.EntryInstalledDeviceList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockDevice
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import result.Result
import data.state.Resource

interface LockService {
    /**
     * lockId is an Int here, while removeLock and getDeviceDetails take it as a String.
     */
    fun unlock(lockId: Int, userId: String): Observable<Lock>
    fun lock(lockId: Int, userId: String): Observable<Lock>
    /**
     * Yields a UserProfile, even though the underlying delete endpoint returns no body.
     */
    fun removeLock(lockId: String, userId: String, homeId: String): Observable<UserProfile>
    suspend fun removeLockV2(lockId: String, userId: String, homeId: String): Resource<UserProfile>
    fun getAllLocks(userId: String, homeId: String): Observable<List<Lock>>
    /**
     * List elements are nullable, so callers must handle null entries.
     */
    suspend fun getAllLocksV2(userId: String, homeId: String): Result<List<Lock?>>
    fun updateLockLocation(lockId: Int, userId: String, location: String): Observable<Lock>
    /**
     * Unlike the Rx version, this one also takes homeId.
     */
    suspend fun updateLockLocationV2(lockId: Int, userId: String, location: String, homeId: String): Resource<Lock>
    suspend fun updateDeviceType(userId: String, lockId: String, deviceType: String?): Result<Unit>
    fun updateKeypadCode(lockId: Int, userId: String, code: String): Observable<Lock>
    suspend fun updateKeypadCodeV2(lockId: Int, userId: String, code: String): Result<Unit>
    fun removeGarageLockV2(userId: String, homeId: String, partner: Partner): Observable<UserProfile>
    suspend fun removeGarageLock(userId: String, homeId: String, partner: Partner): Resource<UserProfile>
    fun get(lockId: Int, userId: String): Observable<Lock>
    fun getDeviceDetails(lockId: String, userId: String): Observable<LockDevice>
    suspend fun getEligibleDeviceList(userId: String, homeId: String): Result<DeviceList>
    suspend fun getEntryInstalledDevicesList(userId: String, homeId: String): Result<EntryInstalledDeviceList>
    /**
     * Returns a single Lock, although the endpoint it shares a path with returns a LockResponse.
     */
    suspend fun getUserLock(userId: String, homeId: String): Result<Lock>
    /**
     * Nothing is returned, so failure can only reach the caller as an exception.
     */
    suspend fun validateAndComplete(userId: String, homeId: String, deviceId: String)
    /**
     * Every argument after deviceCategory is nullable, so the caller may leave it unset.
     */
    suspend fun createLock(userId: String, deviceCategory: Int, location: String?, keypadCode: String?, needsActivation: Boolean?, homeId: String?): Result<Lock>
    fun removeCertificates(userId: String): Completable
    /** Registers the hub's terminal with the token from the onboarding API. */
    fun createTerminal(homebaseId: String, token: String): Completable
    suspend fun homeBase(userId: String): Result<String>
}
