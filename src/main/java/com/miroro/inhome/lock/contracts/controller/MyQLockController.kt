/*
 * Provides intent data for a lock category: the flag reports whether the current lock needs
 * activation, the intent opens an external app or its store listing, and the text is the default
 * empty result.
 */
package com.miroro.inhome.lock.contracts.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.prefs.Result2 as Result
import app.result.IntentProvider
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock_service.store.LockStore
import data.state.Resource

internal class MyQLockController(
    private val lockStore: LockStore,
    private val callback: (Boolean) -> Unit,
    private val userProfile: UserProfile
) : IntentProvider<Lock.Category.MyQLock> {

    /**
     * Success carries needsActivation; a Failure keeps its error, and any other Resource state
     * becomes an Error.
     */
    override suspend fun fetchFlag(): Result<Boolean?> {
        return when (val result = lockStore.getCurrent(Unit)) {
            is Resource.Success -> Result.Success(result.value.needsActivation)
            is Resource.Failure -> Result.Error(result.error)
            else ->
                Result.Error(Error("Lock is returning null when needing activation"))
        }
    }

    override suspend fun buildIntent(context: Context): Intent {
        // Opens the Play Store listing when the MyQ app is not installed
        val intent = if (context.packageManager.getLaunchIntentForPackage("com.chamberlain.android.liftmaster.myq") == null) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.chamberlain.android.liftmaster.myq")
            )
        } else {
            // When the package is installed, a web link is opened with ACTION_VIEW instead of the
            // package's launch intent.
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.myliftmaster.com/launch")
            )
        }
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override suspend fun fetchText(): Result<String> {
        return IntentProvider.Defaults.emptyResult()
    }
}
