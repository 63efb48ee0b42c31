package scheduler

import android.content.Context
import com.lanletra.telemetry.scheduler.BatchParams
import e3.l_2
import f3.j_2

/**
 * Gets the work manager from the context once; params supply the batch config and input data.
 */
class BatchScheduler(@JvmField val params: BatchParams, context: Context) {
    @JvmField
    val workManager: l_2

    init {
        workManager = j_2.g(context)
        (workManager as j_2).f("com.lanletra.telemetry.scheduler.BatchSender")
    }
}
