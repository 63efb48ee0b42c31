/*
 * Exposes the home's locks through a Retrofit lock API, with RxJava methods returning Observable
 * or Completable and suspend methods returning Result or Resource. Calls that fetch the lock list
 * push it to userLockChannel, reset the lock preferences when the caller's userId differs from the
 * stored one, and store the first lock's device category. Rx mutations chain the write's
 * Completable into a follow-up read with andThen, so the read starts only after the write
 * completes. Failed suspend calls are logged through Timber and turned into errors built from
 * ApiErrors messages.
 */
package com.miroro.inhome.lock_service.api

import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.EntryInstalledDeviceList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockDevice
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.LockStatus
import com.miroro.inhome.data.models.Partner
import event.DeliveryEvent
import com.miroro.inhome.data.models.UserProfile
import result.Result
import app.prefs.UserLockPreferences
import app.delivery.dao.LockDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import retrofit2.Retrofit
import data.state.Resource
import timber.log.Timber
import util.ApiErrors

/**
 * userLockChannel receives each lock list fetched here. lockDao is written only by the Rx listing
 * path, and userStore supplies the profile re-read after removals.
 */
class ImplLockService constructor(
    retrofit: Retrofit,
    private val userLockChannel: Relay<List<Lock>>,
    private val lockPrefManager: UserLockPreferences,
    val userStore: UserStore,
    private val lockDao: LockDao
) : LockService {

    /**
     * The API proxy is built once per service instance, from the injected Retrofit.
     */
    private val lockApi = retrofit.create(LockApi::class.java)

    override fun getAllLocks(userId: String, homeId: String): Observable<List<Lock>> {
        // Each emitted response goes through lambdaGetAllLocks, while API errors pass downstream
        // unchanged.
        return lockApi.getHomeLocksRx(userId, homeId).map { lambdaGetAllLocks(this, userId, it) }
    }

    companion object {
        /** The present profile of an event (removePartnerAccount/removeLock; ResultMapper3's kind 15). */
        @JvmStatic
        fun mapResult(event: DeliveryEvent<UserProfile>): UserProfile = event.value!!

        /** Whether the profile event after a removal carries a profile (removeLock/removeGarageLockV2; CompositeAdapter's kind 25). */
        @JvmStatic
        fun hasRemovedLockValue(event: DeliveryEvent<UserProfile>): Boolean = event.value != null

        /** getAllLocks' answer step (ChainedFunction2's kind 6 runs it too). */
        @JvmStatic
        fun lambdaGetAllLocks(service: ImplLockService, userId: String, it: LockResponse): List<Lock> = with(service) {
            // The relay gets the raw list, even when it is empty, so subscribers can see an empty
            // list while the caller receives the placeholder.
            userLockChannel.accept(it.locks)
            // The preference reset runs only when at least one lock exists and the stored userId
            // differs. For example, with "a" stored, caller "b" and one lock, "userID" is written
            // and then clear() runs.
            it.locks.firstOrNull()?.let {
                if (lockPrefManager.userId != userId) {
                    lockPrefManager.putString("userID", userId)
                    lockPrefManager.clear()
                }
            }
            // An empty list becomes a single placeholder lock with id -1 and category
            // PendingInstallation. In that case no category is saved and nothing is inserted into
            // lockDao.
            if (it.locks.isEmpty()) {
                listOf(getLockForPendingInstallation())
            } else {
                // Only the first lock sets the category and is persisted, even when several are
                // returned.
                lockPrefManager.setLockCategory(it.locks[0].device_category)
                lockDao.insertLock(it.locks.first())
                it.locks
            }
        }
    }

    /**
     * This path follows the Rx version, but it returns an empty list instead of the placeholder
     * and never writes to lockDao.
     */
    override suspend fun getAllLocksV2(userId: String, homeId: String): Result<List<Lock?>> {
        val response = lockApi.getHomeLocks(userId, homeId)
        return if (response.isSuccessful && response.body() != null) {
            val locks = response.body()!!.locks
            userLockChannel.accept(locks)
            locks.firstOrNull()?.let {
                if (lockPrefManager.userId != userId) {
                    lockPrefManager.putString("userID", userId)
                    lockPrefManager.clear()
                }
            }
            if (locks.isEmpty()) {
                Result.Success(emptyList<Lock>())
            } else {
                lockPrefManager.setLockCategory(locks[0].device_category)
                Result.Success(locks)

            }
        } else {
            // The detailed log text goes to Timber, while the returned error carries the separate
            // errorMessage text.
            Timber.d(Error(ApiErrors.logMessage(response)))
            return Result.Error(Error(ApiErrors.errorMessage(response)))
        }
    }

    override suspend fun homeBase(userId: String): Result<String> {
        val response = lockApi.getHomebaseUrl(userId)
        return if (response.isSuccessful && response.body() != null) {
            // The result is only the url field of the response body.
            Result.Success(response.body()!!.url)
        } else {
            Timber.d(Error(ApiErrors.logMessage(response)))
            return Result.Error(Error(ApiErrors.errorMessage(response)))
        }
    }

    override fun get(lockId: Int, userId: String): Observable<Lock> {
        // The numeric lockId is sent to the API as a string.
        return lockApi.getLockObservable(userId, lockId.toString())
    }


    override suspend fun getUserLock(userId: String, homeId: String): Result<Lock> =
        lockApi.getUserLock(userId, homeId).run {
            // Success requires a body and a non-null locks field. Otherwise it falls to the error
            // branch, the same as an HTTP failure.
            if (isSuccessful && body() != null && body()?.locks != null) {
                val locks = body()!!.locks
                userLockChannel.accept(locks)
                locks?.firstOrNull()?.let {
                    if (lockPrefManager.userId != userId) {
                        lockPrefManager.putString("userID", userId)
                        lockPrefManager.clear()
                    }
                }
                // The same placeholder substitution as the Rx path applies here, so the category
                // set next comes from the placeholder when no lock exists.
                val lockList = if (locks!!.isEmpty()) {
                    listOf(getLockForPendingInstallation())
                } else {
                    locks
                }
                lockPrefManager.setLockCategory(lockList.first().device_category)
                // Only the first lock of the list is returned.
                Result.Success(lockList.first())
            } else {
                Timber.d(Error(ApiErrors.logMessage(this)))
                return Result.Error(Error(ApiErrors.errorMessage(this)))
            }
        }


    override fun lock(lockId: Int, userId: String): Observable<Lock> {
        return lockApi.lock(userId, lockId.toString())
    }

    override fun createTerminal(homebaseId: String, token: String): Completable {
        // The token is sent as a single-entry map under the key "token".
        return lockApi.createTerminal(homebaseId, mapOf("token" to token))
    }

    override fun removeCertificates(userId: String): Completable {
        return lockApi.removeCertificates(userId)
    }

    override suspend fun removeGarageLock(
        userId: String,
        homeId: String,
        partner: Partner
    ): Resource<UserProfile> {
        val result = lockApi.removePartnerAccountV2(userId, homeId, partner.name)
        // On failure the profile is not re-fetched, and a Failure is returned directly.
        if (!result.isSuccessful) {
            Timber.d(Error(ApiErrors.logMessage(result)))
            return Resource.Failure(Error(ApiErrors.errorMessage(result)))
        }
        // On success the result is a freshly fetched profile, not the removal response.
        return userStore.getFresh(Unit)
    }

    override fun removeGarageLockV2(
        userId: String,
        homeId: String,
        partner: Partner
    ): Observable<UserProfile> {
        // The profile observation starts only after the removal completes. Events without a value
        // are dropped, so the !! in mapResult never meets null.
        return lockApi.removePartnerAccount(userId, homeId, partner.name)
            .andThen(userStore.observeProfile(true))
            .filter(::hasRemovedLockValue)
            .map(::mapResult)
    }

    override fun removeLock(
        lockId: String,
        userId: String,
        homeId: String
    ): Observable<UserProfile> {
        // The profile pipeline is the same as removeGarageLockV2, but here it follows removing a
        // lock by its id.
        return lockApi.removeLock(userId, homeId, lockId)
            .andThen(userStore.observeProfile(true))
            .filter(::hasRemovedLockValue)
            .map(::mapResult)
    }

    override suspend fun removeLockV2(lockId: String, userId: String, homeId: String):
            Resource<UserProfile> {
        // The profile is re-fetched after this call returns, and the call's response does not
        // affect the result.
        lockApi.removeLockV2(userId, homeId, lockId)
        return userStore.getFresh(Unit)
    }


    override fun unlock(lockId: Int, userId: String): Observable<Lock> {
        return lockApi.unlock(userId, lockId.toString())
    }

    override fun updateKeypadCode(
        lockId: Int,
        userId: String,
        code: String
    ): Observable<Lock> {
        // Once the keypad update completes, the lock is read again, so the emitted Lock shows the
        // server state after the change.
        return lockApi.updateKeypadCodeOnly(userId, lockId.toString(), KeypadCodeBody(code))
            .andThen(get(lockId, userId))
    }

    override suspend fun updateKeypadCodeV2(
        lockId: Int,
        userId: String,
        code: String
    ): Result<Unit> {
        val response = lockApi.patchKeypadCode(userId, lockId.toString(), KeypadCodeBody(code))
        // Success depends only on the HTTP status, and any body is ignored.
        return if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Timber.d(Error(ApiErrors.logMessage(response)))
            return Result.Error(Error(ApiErrors.errorMessage(response)))
        }
    }

    override suspend fun validateAndComplete(userId: String, homeId: String, deviceId: String) {
        // The call gives nothing back to the caller.
        lockApi.validateAndComplete(userId, homeId, deviceId)
    }


    override fun updateLockLocation(
        lockId: Int,
        userId: String,
        location: String
    ): Observable<Lock> {
        // The update is followed by a get, just as updateKeypadCode does.
        return lockApi.updateLockLocationOnly(userId, lockId.toString(), LockLocation(location))
            .andThen(get(lockId, userId))
    }

    override suspend fun updateLockLocationV2(
        lockId: Int,
        userId: String,
        location: String,
        homeId: String
    ): Resource<Lock> {
        // The update's response does not decide the result. The outcome comes from re-reading the
        // home's locks.
        lockApi.updateLockLocation(userId, lockId.toString(), LockLocation(location))
        val response = lockApi.getHomeLocks(userId, homeId)
        return if (response.isSuccessful) {
            val locks = response.body()
            if (locks != null)
                // The returned lock is the first in the home list, picked by position rather than
                // matched to lockId. A null body gives Resource.Empty.
                Resource.Success(locks.locks.first())
            else Resource.Empty
        } else {
            Timber.d(Error(ApiErrors.logMessage(response)))
            Resource.Failure(Error(ApiErrors.errorMessage(response)))
        }
    }

    override fun getDeviceDetails(lockId: String, userId: String): Observable<LockDevice> {
        return lockApi.getDeviceDetails(userId, lockId)
    }

    override suspend fun getEntryInstalledDevicesList(
        userId: String,
        homeId: String
    ): Result<EntryInstalledDeviceList> {
        val response = lockApi.getEntryInstalledDevicesList(userId, homeId)
        return if (response.isSuccessful && response.body() != null) {
            Result.Success(response.body()!!)
        } else {
            Timber.d(Error(ApiErrors.logMessage(response)))
            return Result.Error(Error(ApiErrors.errorMessage(response)))
        }
    }

    override suspend fun getEligibleDeviceList(userId: String, homeId: String): Result<DeviceList> {
        val response = lockApi.getEligibleDeviceList(userId, homeId)
        return if (response.isSuccessful && response.body() != null) {
            Result.Success(response.body()!!)
        } else {
            Timber.d(Error(ApiErrors.logMessage(response)))
            return Result.Error(Error(ApiErrors.errorMessage(response)))
        }
    }

    override suspend fun createLock(
        userId: String,
        deviceCategory: Int,
        location: String?,
        keypadCode: String?,
        needsActivation: Boolean?,
        homeId: String?
    ): Result<Lock> {
        // Optional parameters are passed into Device as they are, nulls included.
        val deviceBody = DeviceBody(
            Device(
                deviceCategory,
                keypadCode, location, needsActivation, homeId
            )
        )
        val response = lockApi.createDevice(userId, deviceBody)
        return if (response.isSuccessful) {
            // A successful status with no body still becomes an Error with the message "Unable to
            // create lock".
            response.body()?.let {
                Result.Success(it)
            } ?: Result.Error(Throwable("Unable to create lock"))

        } else {
            Timber.d(Error(ApiErrors.logMessage(response)))
            Result.Error(Error(ApiErrors.errorMessage(response)))
        }
    }

    override suspend fun updateDeviceType(
        userId: String,
        lockId: String,
        deviceType: String?
    ): Result<Unit> {
        // A null deviceType is still sent as the "deviceType" key with a null value.
        val type = mapOf("deviceType" to deviceType)
        val response = lockApi.updateDeviceType(userId, lockId, type)
        return if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Timber.d(Error(ApiErrors.logMessage(response)))
            Result.Error(Error(ApiErrors.errorMessage(response)))
        }
    }

    // Placeholder lock returned when the user has no installed lock yet
    private fun getLockForPendingInstallation() = Lock(
        -1,
        Lock.Category.PendingInstallation,
        "",
        null,
        null,
        null,
        false,
        "",
        null,
        null,
        null,
        null,
        null,
        LockState.Unknown(),
        LockStatus.Online,
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        null,
    )

}
