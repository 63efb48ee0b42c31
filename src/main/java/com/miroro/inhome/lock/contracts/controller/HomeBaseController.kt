/*
 * Backs the Homebase lock card with three independent lookups. buildIntent opens the Homebase
 * resident app or its store page. fetchText asks the lock service for a string keyed by the user's
 * profile id. fetchFlag reads the activation need from the lock store's current lock.
 */
package com.miroro.inhome.lock.contracts.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.prefs.Result2
import app.result.IntentProvider
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.store.LockStore
import data.state.Resource

class HomeBaseController(
    private val lockStore: LockStore,
    val userProfile: UserProfile,
    private val lockService: LockService,
    context: Context,
    private val addressSwitchedCallback: (Boolean) -> Unit
) : IntentProvider<Lock.Category.Homebase> {
    override suspend fun buildIntent(context: Context): Intent {
        // getLaunchIntentForPackage returns null when the app is not installed. The fallback then
        // views the app's market listing.
        val intent = context.packageManager.getLaunchIntentForPackage("ai.homebase.resident") ?: Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://details?id=ai.homebase.resident") }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * This when has no else branch, so the service result has exactly these two cases. A success
     * passes its item through unchanged, and an error keeps its error.
     */
    override suspend fun fetchText(): Result2<String> = when (val url = lockService.homeBase(userProfile.id)) {
        is result.Result.Success -> Result2.Success(url.item)
        is result.Result.Error -> Result2.Error(url.error)
    }

    override suspend fun fetchFlag(): Result2<Boolean?> {
        // A store failure keeps its error, success gives needsActivation, and any other state is
        // reported as an error.
        return when (val result = lockStore.getCurrent(Unit)) {
            is Resource.Failure -> Result2.Error(result.error)
            is Resource.Success -> Result2.Success(result.value.needsActivation)
            else -> Result2.Error(Error("Lock is returning null when needing activation"))
        }
    }
}
