/*
 * Supplies the launch intent and activation flag for OHD-category locks through IntentProvider;
 * buildIntent targets a companion app, and fetchFlag reads the current lock from LockStore.
 */
package com.miroro.inhome.lock.contracts.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock_service.store.LockStore
import app.result.IntentProvider
import data.state.Resource
import app.prefs.Result2

/**
 * Controller for [Lock.Category.OHD] locks, which are handled in the Aladdin Connect app.
 */
class OHDController(
        private val lockStore: LockStore,
        private val callback: (Boolean) -> Unit,
        private val userProfile: UserProfile
) : IntentProvider<Lock.Category.OHD> {

    override suspend fun buildIntent(context: Context): Intent {
        val packageName = "com.geniecompany.AladdinConnect"
        // Null if the package isn't installed or can't be launched, so the fallback opens its
        // store page through a market: URI.
        val tokenIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                ?: Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=$packageName")
                }

        // Needed because the caller may pass a non-Activity context, and Android lets such a
        // context start activities only in a new task.
        tokenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return tokenIntent
    }

    override suspend fun fetchText() = IntentProvider.Defaults.emptyResult()

    override suspend fun fetchFlag(): Result2<Boolean?> {
        // Success yields the lock's needsActivation value, Failure keeps its error, and any other
        // Resource state becomes an Error.
        return when(val r = lockStore.getCurrent(Unit)) {
            is Resource.Success -> Result2.Success(r.value.needsActivation)
            is Resource.Failure -> Result2.Error(r.error)
            else -> Result2.Error(Error("Lock is returning null when needing activation"))
        }
    }
}
