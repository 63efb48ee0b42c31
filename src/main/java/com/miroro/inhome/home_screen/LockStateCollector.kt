/*
 * Turns each emitted lock Resource into the activity's lock icon. Empty shows the Unknown
 * category, success shows the lock's device_category, and failure logs the error and fetches the
 * lock again.
 */
package com.miroro.inhome.home_screen

import com.miroro.inhome.data.models.Lock
import data.state.Resource
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal class LockStateCollector<T>(private val activity: HomeActivity) : FlowCollector<T> {
   override suspend fun emit(value: T) {
      // Unchecked cast: a value that is not a Resource throws here. Resource states other than the
      // three handled are ignored.
      when (val resource = value as Resource<*>) {
         Resource.Empty -> {
            activity.setLockIcon(Lock.Category.Unknown)
         }
         is Resource.Failure ->
            resource.error.let { error ->
               Logger2.tree.log(error)
               // Every failure triggers another fetch.
               activity.fetchLock()
            }
         is Resource.Success ->
            (resource.value as Lock).let { lock ->
               activity.setLockIcon(lock.device_category)
            }
         else -> Unit
      }
   }
}
