/*
 * Keeps the current user's lock in a DAO-backed cache behind the generic Store contract and pairs
 * it with direct service calls for creating a lock, moving it, validating an import and listing
 * devices. Most calls read the user profile first, so requests carry the user id and selected home
 * id. Any server result that yields a lock is written to the cache, and observers see the change
 * through observeLock's LiveData. The two device lists are kept in memory in DeliveryEvent holders
 * and reused until a forced refresh.
 */
package com.miroro.inhome.lock_service.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.EntryInstalledDeviceList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.store.Store
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.data.UnableToSaveLockException
import app.delivery.dao.LockDao
import event.DeliveryEvent
import logging.Logger
import result.Result
import data.state.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LockStore(private val userStore: UserStore,
                val lockService: LockService,
                private val lockDao: LockDao) : Store<Unit, Lock>() {

    /**
     * Starts with a null value, so the first lookup always goes to the server; each success
     * replaces the holder rather than changing it.
     */
    private var eligibleDeviceCache = DeliveryEvent<DeviceList>(null)
    private var entryInstalledDeviceCache = DeliveryEvent<EntryInstalledDeviceList>(null)
    /**
     * Lazy, so getCache and getFetcher build the data source and fetcher on first use and return
     * the same instance on every later call.
     */
    private val dataSourceLazy = lazy { LockDataSource(lockDao) }
    private val fetcherLazy = lazy {
        LockFetcher(userStore, lockService)
    }

    override fun getCache(): LockDataSource {
        return dataSourceLazy.value
    }

    override fun getFetcher(): LockFetcher {
        return fetcherLazy.value
    }

    /**
     * The Unit key means only one lock is stored, so the key is ignored.
     */
    override suspend fun save(key: Unit, value: Lock) {
        getCache().saveLock(value)
    }

    /** Reloads the lock from the server into the cache. */
    suspend fun load(): Resource<Lock> = getFresh(Unit)

    /**
     * The key is ignored; the data comes straight from the DAO stream.
     */
    override suspend fun observe(key: Unit): LiveData<Resource<Lock>> {
        return observeLock()
    }

    /**
     * Turns any exception from the service call into Result.Error, so callers branch on the result
     * instead of catching; success only carries true.
     */
    private suspend fun validateAndCompleteLevelLockApi(userProfile: UserProfile, selectedCategory: String): Result<Boolean> {
        return try {
            lockService.validateAndComplete(userProfile.id, userProfile.selectedHomeId, selectedCategory)
            Result.Success(true)
        } catch (exception: Exception) {
            Result.Error(exception)
        }
    }

    suspend fun createKeypadLock(categoryId: Int, lockName: String, lockType: String): Resource<Lock> {
        val userProfile = userStore.getUserProfile()
        // Passes lockType and a null location flag, the reverse of createLockWithLocation, which
        // passes a null type and a location flag.
        val data = lockService.createLock(userProfile.id, categoryId, lockName, lockType, null, userProfile.selectedHomeId)
        // The creation response is not returned; on success the lock is fetched again, so the
        // caller and the cache both get the server's current copy.
        return when (data) {
            is Result.Success -> fetchFreshLock()
            is Result.Error -> Resource.Failure(data.error)
        }
    }

    suspend fun createLockWithLocation(getCategoryId: Lock.Category,
                                       lockName: String,
                                       location: Boolean): Resource<Lock> {
        val userProfile = userStore.getUserProfile()
        val data = lockService.createLock(userProfile.id, getCategoryId.categoryId, lockName, null, location,
                userProfile.selectedHomeId)
        return when (data) {
            is Result.Success -> fetchFreshLock()
            is Result.Error -> Resource.Failure(data.error)
        }
    }

    suspend fun fetchCurrentStoreLock(): Resource<Lock> {
        // Only a cached Success short-circuits; Empty or Failure from the cache falls through to
        // the server.
        val currentStoreData = getCache().getStoreData()
        if (currentStoreData is Resource.Success) {
            return currentStoreData
        }

        return fetchFreshLock()
    }

    suspend fun fetchFreshLock(): Resource<Lock> {
        return try {
            val fetch: Resource<Lock> = getFetcher().fetch(Unit)
            // Only Success is written to the cache; Empty and Failure come back unchanged and
            // leave any cached lock in place.
            when (fetch) {
                is Resource.Success -> {
                    getCache().saveLock(fetch.value)
                    fetch
                }
                is Resource.Empty -> fetch
                is Resource.Failure -> {
                    Logger.d(fetch.error)
                    fetch
                }
                else -> fetch
            }
        } catch (throwable: Exception) {
            // Also catches a saveLock error after a successful fetch, so that case is reported as
            // a Failure.
            Resource.Failure(throwable)
        }
    }


    suspend fun getEligibleDevice(forceRefresh: Boolean): Result<DeviceList> {
        // With forceRefresh false and a cached list, no network call is made; with true, the
        // server is always asked.
        if (!forceRefresh) {
            val cachedDevicesList = eligibleDeviceCache.value
            if (cachedDevicesList != null) {
                return Result.Success(cachedDevicesList)
            }
        }
        val userProfile = userStore.getUserProfile()
        val eligibleDeviceListResponse = lockService.getEligibleDeviceList(userProfile.id, userProfile.selectedHomeId)
        return when (eligibleDeviceListResponse) {
            is Result.Success -> {
                // On error the previous cached list is kept.
                eligibleDeviceCache = DeliveryEvent(eligibleDeviceListResponse.item)
                eligibleDeviceListResponse
            }
            is Result.Error -> Result.Error(eligibleDeviceListResponse.error)
        }
    }

    suspend fun getEntryInstalledDevicesList(forceRefresh: Boolean): Result<EntryInstalledDeviceList> {
        if (!forceRefresh) {
            val cachedDevicesList = entryInstalledDeviceCache.value
            if (cachedDevicesList != null) {
                return Result.Success(cachedDevicesList)
            }
        }
        val userProfile = userStore.getUserProfile()
        val entryInstalledDevicesListResponse = lockService.getEntryInstalledDevicesList(userProfile.id, userProfile.selectedHomeId)
        // The same caching rule as getEligibleDevice, but the service response itself is returned.
        if (entryInstalledDevicesListResponse is Result.Success) {
            entryInstalledDeviceCache = DeliveryEvent(entryInstalledDevicesListResponse.item)
        }
        return entryInstalledDevicesListResponse
    }

    fun observeLock(): LiveData<Resource<Lock>> {
        // A null row maps to Empty, so observers can tell no lock from a lock; asLiveData collects
        // the flow only while the LiveData is active.
        return lockDao.observeLock().map { if (it != null) Resource.Success(it) else Resource.Empty }.asLiveData()
    }

    suspend fun updateLockLocation(lockId: Int, locationId: String): Resource<Lock> {
        val userProfile = userStore.getUserProfile()

        val result = lockService.updateLockLocationV2(lockId, userProfile.id, locationId, userProfile.selectedHomeId)

        // A failed cache write is only logged, and the server Success is still returned, so the
        // cache may lag behind.
        if (result is Resource.Success) {
            try {
                getCache().saveLock(result.value)
            } catch (exception: Exception) {
                Logger.d(exception)
            }
        }
        return result
    }

    suspend fun validateAndCompleteLevelLockImport(selectedCategory: Int): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            val userProfile = userStore.getUserProfile()
            // The category id is sent as text, for example 3 becomes "3".
            val validateLockResponse = validateAndCompleteLevelLockApi(userProfile, selectedCategory.toString())
            if (validateLockResponse is Result.Error) {
                Logger.d(validateLockResponse.error)
                return@withContext validateLockResponse
            } else {
                // The async block is awaited at once, so the lock fetch runs after validation, not
                // alongside it.
                val getLockFromServer = async { lockService.getUserLock(userProfile.id, userProfile.selectedHomeId) }
                val freshLockResponse = getLockFromServer.await()
                if (freshLockResponse is Result.Error) {
                    return@withContext Result.Error(freshLockResponse.error)
                } else {
                    // Only UnableToSaveLockException is caught here; any other exception from
                    // saveLock reaches the caller.
                    try {
                        // The cast relies on Error having been ruled out above; the exhaustive
                        // whens in this class treat Success and Error as the only Result cases.
                        getCache().saveLock((freshLockResponse as Result.Success).item)
                    } catch (exception: UnableToSaveLockException) {
                        Logger.d(exception)
                        return@withContext Result.Error(exception)
                    }
                }
            }
            Result.Success(true)
        }

    }
}
