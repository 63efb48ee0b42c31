/*
 * Backs the garage-keypad lock card. fetchFlag reads the activation need from the store's current
 * lock. getLock loads the lock afresh for the keypad code. No text or launch intent is supplied.
 */
package com.miroro.inhome.lock.contracts.controller

import android.content.Context
import android.content.Intent
import app.prefs.Result2
import app.result.IntentProvider
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock_service.store.LockStore
import data.state.Resource

class GarageKeypadController(
    private val lockStore: LockStore,
    private val callback: (Boolean) -> Unit,
    private val userProfile: UserProfile
) : IntentProvider<Lock.Category.KeypadGarage> {
    override suspend fun fetchText(): Result2<String> = IntentProvider.Defaults.emptyResult()

    override suspend fun fetchFlag(): Result2<Boolean?> {
        // This uses the same mapping as the door keypad. A failure passes its error through,
        // success gives needsActivation, and every other result is reported as an error.
        return when (val result = lockStore.getCurrent(Unit)) {
            is Resource.Failure -> Result2.Error(result.error)
            is Resource.Success -> Result2.Success(result.value.needsActivation)
            else -> Result2.Error(Error("Lock is returning null when needing activation"))
        }
    }

    /**
     * No intent is built here, and the context goes unused.
     */
    override suspend fun buildIntent(context: Context): Intent? = null

    /**
     * The home's lock, whose keypad code the card shows, fetched afresh (the cache may still hold
     * another home's lock after a switch).
     */
    suspend fun getLock(key: Unit): Resource<Lock> = lockStore.getFresh(key)
}
