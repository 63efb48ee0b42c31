/*
 * Refreshes the dashboard by fetching and rebuilding the cells on the IO dispatcher. It then
 * reports Success(true), or Error with any exception thrown, from the main dispatcher.
 */
package com.miroro.inhome.delivery.upcoming_deliveries

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.Result2 as Result

suspend fun CurrentDeliveryViewModel.refresh(showLoading: Boolean): Result<*> = withContext(Dispatchers.IO) {
    try {
        setUpCurrentItems(currentItemsManager.fetchDashboardData(showLoading))
        withContext(Dispatchers.Main) {
            Result.Success(true)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { Result.Error(e) }
    }
}
