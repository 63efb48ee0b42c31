/*
 * Holds the batch parameters and a WorkManager taken from the context; creating an instance asks
 * WorkManager to cancel all work carrying the batch-sender tag.
 */
package scheduler

import android.content.Context
import com.lanletra.telemetry.scheduler.BatchParams
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

class BatchScheduler(@JvmField val params: BatchParams, context: Context) {
    @JvmField
    val workManager: WorkManager

    init {
        workManager = WorkManagerImpl.getInstance(context)
        (workManager as WorkManagerImpl).cancelAllWorkByTag("com.lanletra.telemetry.scheduler.BatchSender")
    }
}
