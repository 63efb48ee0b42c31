/*
 * WorkManager factory that builds the two delivery workers, passing them the delivery and lock
 * stores that the default reflective construction cannot supply.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.miroro.inhome.delivery.worker.DeliveryWorker
import com.miroro.inhome.delivery.worker.PastDeliveryFetcher
import com.miroro.inhome.delivery_service.api.DeliveryStore
import com.miroro.inhome.lock_service.store.LockStore

class DeliveryWorkerFactory(
    context: Context,
    private val deliveryStore: DeliveryStore,
    private val lockStore: LockStore
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matches on the fully qualified class name. Returning null for any other worker lets
        // WorkManager fall back to its default creation.
        return when (workerClassName) {
            PastDeliveryFetcher::class.java.name -> PastDeliveryFetcher(
                appContext, workerParameters, deliveryStore, lockStore
            )
            DeliveryWorker::class.java.name -> DeliveryWorker(appContext, workerParameters, deliveryStore)
            else -> null
        }
    }
}
