package app.core

import android.os.SystemClock
import app.delivery.util.AppUtils
import app.di.DeviceInfoViewModel
import app.di.OperateBoltResponse
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * In no file: DeviceBoltViewModel.trackOperation's success step, written from its caller. Kind 0
 * reports a finished bolt operation to the device's listener with the time since [startTime] (set
 * on subscribe, SwitchConsumer 2); other requests are not reported.
 */
class OperationTimer(
    private val startTime: Ref.LongRef,
    private val tracker: DeviceInfoViewModel,
    private val request: Any?,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind != 0 || request !is BoltOperationRequest || value !is OperateBoltResponse) return
        tracker.listener.onOptionsChanged(
            value.errorType == null,
            AppUtils.toLockAction(request.boltOperation),
            AppUtils.toUnlockMethod(request.boltOperationSource),
            (SystemClock.elapsedRealtime() - startTime.element).toInt(),
            tracker.productId,
            tracker.stats.bleManager.deviceViewModel.deviceResponse.value?.value,
            value.errorType,
            value.result?.let(AppUtils::toDfuResult),
        )
    }
}
