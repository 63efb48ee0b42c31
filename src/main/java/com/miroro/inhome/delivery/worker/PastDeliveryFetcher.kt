package com.miroro.inhome.delivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.miroro.inhome.delivery_service.api.DeliveryStore
import com.miroro.inhome.lock_service.store.LockStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PastDeliveryFetcher(appContext: Context, workerParams: WorkerParameters, val deliveryStore: DeliveryStore, val lockStore: LockStore): Worker(appContext, workerParams) {
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    override fun doWork(): Result {
        // Recently completed deliveries are fetched before locks, in one coroutine on Main. doWork
        // waits for both fetches and reports success only when they complete.
        return try {
            runBlocking(Dispatchers.Main) {
                deliveryStore.fetchRecentlyCompletedDeliveries()
                lockStore.getFresh(Unit)
            }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
