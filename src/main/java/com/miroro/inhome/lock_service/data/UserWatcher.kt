/*
 * Reloads the lock store every time the observed user profiles emit, with the work running on the
 * main dispatcher.
 */
package com.miroro.inhome.lock_service.data

import com.miroro.inhome.lock_service.store.LockStore
import app.delivery.dao.UserProfileDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserWatcher(private val userDao:UserProfileDao,private val lockStore: LockStore) {

    var scope: CoroutineScope? = null
    /**
     * Each call builds a fresh scope and registers another observer, replacing the stored scope.
     */
    fun watch(){
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        this.scope = scope
        scope.launch{
            // Reload the lock store whenever the user profile data changes
            userDao.observeProfiles().observeForever {
                // Every emission launches its own load coroutine in the scope created by watch.
                scope.launch {
                    lockStore.load()
                }
            }
        }
    }
}
