/*
 * Loads the current user's lock from the remote lock service and turns the service result into a
 * Resource. The user profile is read first, and its id and selected home id select which locks the
 * service returns.
 */
package com.miroro.inhome.lock_service.store

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.lock_service.api.LockService
import result.Result
import data.state.Fetcher
import data.state.Resource

class LockFetcher(
    private val userStore: UserStore,
    private val lockService: LockService
) : Fetcher<Unit, Lock> {
    override suspend fun fetch(input: Unit): Resource<Lock> {
        return fetchLocks()
    }

    private suspend fun fetchLocks(): Resource<Lock> {
        val profile = userStore.getUserProfile()
        val result = lockService.getAllLocksV2(
            profile.id,
            profile.selectedHomeId
        )
        return when (result) {
            is Result.Success -> { // Only supports 1 lock
                if (result.item.isNotEmpty()) {
                    // Only the first lock is kept, and a null first entry yields Empty just as an
                    // empty list does.
                    result.item.first()?.let { Resource.Success(it) } ?: Resource.Empty
                } else {
                    Resource.Empty
                }
            }
            is Result.Error -> Resource.Failure(result.error)
        }
    }
}
