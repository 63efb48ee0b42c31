package app.di

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/** The steps around a firmware upload (DfuWorkflowFunction 5). */
object FirmwareSteps {

    /**
     * After a successful upload the lock restarts: waits for its connection cycle, failing after
     * timeoutSeconds on the given scheduler, before the version is read again.
     */
    @JvmStatic
    fun prepare(device: DeviceBoltViewModel, timeoutSeconds: Long, scheduler: Scheduler): Single<Unit> =
        awaitConnectionCycle(device.bleManager.gateway.device)
            .timeout(timeoutSeconds, TimeUnit.SECONDS, scheduler)
            .toSingleDefault(Unit)
}
