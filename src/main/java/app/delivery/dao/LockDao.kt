/*
 * Declares lock storage: a Flow observer and suspend, blocking and RxJava deletion.
 */
package app.delivery.dao

import com.miroro.inhome.data.models.Lock
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.Flow

interface LockDao : BaseDao<Lock> {
    fun observeLock(): Flow<Lock?>

    suspend fun getLock(): Lock?

    fun insertLock(lock: Lock?): Long

    suspend fun deleteLocks()

    fun clearLocks(): Completable
}
