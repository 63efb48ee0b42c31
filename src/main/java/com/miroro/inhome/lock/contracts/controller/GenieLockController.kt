/*
 * Backs the Genie lock card. buildIntent opens the Genie app if it is installed, or else its store
 * listing. fetchFlag reads the store's current lock to say whether it needs activation. No text is
 * supplied, and the methods do not depend on each other's order.
 */
package com.miroro.inhome.lock.contracts.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.prefs.Result2
import app.result.IntentProvider
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock_service.store.LockStore
import data.state.Resource

class GenieLockController(
    private val lockStore: LockStore,
    private val callback: (Boolean) -> Unit,
    private val userProfile: UserProfile
) : IntentProvider<Lock.Category.Genie> {
    override suspend fun buildIntent(context: Context): Intent {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity. In that case a VIEW intent on the market URI below is used instead.
        val intent = context.packageManager.getLaunchIntentForPackage("com.geniecompany.AladdinConnect")
            ?: Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(GENIE_URL) }
        // NEW_TASK is needed to start an activity from a context that is not an Activity, such as
        // the application context.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        return intent
    }

    override suspend fun fetchText(): Result2<String> = IntentProvider.Defaults.emptyResult()

    override suspend fun fetchFlag(): Result2<Boolean?> {
        // A failure keeps the store's error. Any state other than failure or success is turned
        // into an error.
        return when (val result = lockStore.getCurrent(Unit)) {
            is Resource.Failure -> Result2.Error(result.error)
            is Resource.Success -> Result2.Success(result.value.needsActivation)
            else -> Result2.Error(Error("Lock is returning null when needing activation"))
        }
    }

    companion object {
        private const val GENIE_URL = "market://details?id=com.geniecompany.AladdinConnect"
    }
}
