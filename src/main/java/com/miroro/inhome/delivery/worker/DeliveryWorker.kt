package com.miroro.inhome.delivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.miroro.inhome.delivery_service.api.DeliveryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeliveryWorker(appContext: Context, workerParams: WorkerParameters, val deliveryStore: DeliveryStore): Worker(appContext, workerParams) {
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    override fun doWork(): Result {
        try {
            val deliveryID = inputData.getString("deliveryID")
            timber.log.Timber.tag("inhome:worker").i("Updating delivery : $deliveryID")
            // The fetch runs on IO and is awaited, so success is returned once it has
            // completed. A missing deliveryID skips the fetch and still succeeds.
            deliveryID?.let { runBlocking(Dispatchers.IO) { deliveryStore.fetchDelivery(deliveryID) } }
            return Result.success()
        }
        catch(e: Exception) {
            // Exceptions thrown before or during the fetch land here.
            timber.log.Timber.e(e)
            return Result.failure()
        }
    }
}
