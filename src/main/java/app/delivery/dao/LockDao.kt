package app.delivery.dao

import com.miroro.inhome.data.models.Lock
import io.reactivex.rxjava3.core.Completable

interface LockDao : BaseDao<Lock> {
    fun observeLock(): kotlinx.coroutines.flow.Flow<Lock?>

    suspend fun getLock(): Lock?

    fun insertLock(lock: Lock?): Long

    suspend fun deleteLocks()

    fun clearLocks(): Completable
}
