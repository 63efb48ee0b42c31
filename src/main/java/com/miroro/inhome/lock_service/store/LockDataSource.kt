package com.miroro.inhome.lock_service.store

import com.miroro.inhome.data.models.Lock
import app.delivery.dao.LockDao
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import logging.Logger
import data.state.Resource
import data.state.Cache

class LockDataSource(
    private val lockDao: LockDao
) : Cache<Unit, Lock> {

    override suspend fun get(key: Unit): Resource<Lock> {
        return fetchLock()
    }

    override suspend fun isFresh(key: Unit): Boolean {
        return hasCachedLock()
    }

    override suspend fun put(key: Unit, value: Lock) {
        this.saveLock(value)
    }

    /**
     * Failures are only logged, unlike clearAll, which lets them propagate.
     */
    override suspend fun clear(key: Unit) {
        // The Completable deletes when subscribed (off the main thread, as Room asks).
        runCatching { lockDao.clearLocks().subscribeOn(Schedulers.io()).await() }
            .onFailure { Logger.d(it) }
    }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            lockDao.deleteLocks()
        }
    }

    /**
     * A null row becomes Empty and a DAO exception becomes Failure instead of propagating.
     */
    suspend fun fetchLock(): Resource<Lock> {
        return try {
            val lock = lockDao.getLock()
            if (lock != null) {
                Resource.Success(lock)
            } else {
                Resource.Empty
            }
        } catch (e: Exception) {
            Logger.d(e)
            Resource.Failure(e)
        }
    }

    /**
     * A Failure from fetchLock becomes Empty, so callers cannot tell a read error from no lock.
     */
    suspend fun getStoreData(): Resource<Lock> {
        return if (hasCachedLock()) {

            val cacheData = fetchLock()

            if (cacheData is Resource.Success) {
                cacheData
            } else {
                Resource.Empty
            }
        } else {
            Resource.Empty
        }
    }

    // Check if lock data exists in store
    suspend fun hasCachedLock(): Boolean {
        return lockDao.getLock() != null
    }

    /**
     * Insert errors are logged and dropped, so save returns normally even if nothing was stored.
     */
    suspend fun saveLock(lock: Lock) {
        withContext(Dispatchers.IO) {
            try {
                lockDao.insertLock(lock)
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }
}
