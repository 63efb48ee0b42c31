/*
 * Decides, each time the app comes to the foreground, whether to queue a background fetch of past
 * deliveries. handleForeground starts a coroutine on the main thread, runs
 * shouldPullPastDeliveries on the IO dispatcher, and if the answer is true enqueues a one-time
 * PastDeliveryFetcher job with WorkManager. The check reads the user profile, the first list of
 * deliveries from the database, and a saved date in shared preferences. Any exception along the
 * way is logged and leads to no work being queued.
 */
package com.miroro.inhome.delivery

import android.content.Context
import androidx.core.content.edit
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.AppDatabase
import com.miroro.inhome.data.models.extensions.isToday
import com.miroro.inhome.data.models.extensions.isValidSession
import com.miroro.inhome.data.models.extensions.toISOString
import com.miroro.inhome.data.models.extensions.toZonedDateTimeFromISOString
import com.miroro.inhome.data.models.isArrivingToday
import com.miroro.inhome.delivery.worker.PastDeliveryFetcher
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime

class AppForegroundHandler(val userStore: UserStore, val database: AppDatabase, val context: Context) {

    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    fun handleForeground() {
        scope.launch {
            try {
                // The profile, database and preference reads run on IO; the result comes back to
                // the main dispatcher before the work is enqueued.
                if (withContext(Dispatchers.IO) {
                        shouldPullPastDeliveries()
                    }){
                    try {
                        // No unique name or constraints are set, so every foreground that passes
                        // the check queues a separate request.
                        val pullPastData = OneTimeWorkRequestBuilder<PastDeliveryFetcher>().build()
                        WorkManager.getInstance(context).enqueue(pullPastData)
                    }catch (ex: Exception){
                        Logger2.logError(ex)
                    }
                }
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    // True when a delivery arrives today; otherwise true at most once per day, remembered in the preferences.
    private suspend fun shouldPullPastDeliveries(): Boolean {
        return try {
            val profile = userStore.observeProfile()
            if (!profile.isValidSession()) return false
            // Only the first emitted list is taken and collection then stops; the result is null
            // if the flow completes without emitting.
            val deliveries = database.getPrimaryDao().observeDeliveries().firstOrNull()
            val hasActiveDelivery = deliveries?.firstOrNull { it.isArrivingToday() } != null
            // Returning here skips the preference write, so a day with a delivery arriving today
            // does not use up that day's single pull.
            if (hasActiveDelivery) return true

            val lastCheckTime = context.getSharedPreferences("PastDeliveryUpdateDate", Context.MODE_PRIVATE)
                .getString("background_past_delivery_date", null)
                ?.toZonedDateTimeFromISOString()
            if (!lastCheckTime.isToday()){
                // The date is saved before the worker runs, so a failed fetch is not retried
                // through this path on the same day.
                context.getSharedPreferences("PastDeliveryUpdateDate", Context.MODE_PRIVATE).edit {
                    putString("background_past_delivery_date", ZonedDateTime.now().toISOString()) }
                return true
            }
            false
        } catch (ex: Exception) {
            Logger2.logError(ex)
            false
        }
    }

}
