/*
 * Routes items from an RxJava stream to one of six handlers, chosen by the kind fixed at
 * construction. The owner, callback and incoming value are each cast to the types that kind
 * expects. Kind 0 turns a bolt operation response into an event on the device view model. Kind 1
 * clears a shared flag and reports false. Kind 2 ends a firmware install with an error. Kinds 3, 4
 * and any other kind forward the value to a driver or upload-task method, together with the bound
 * characteristic or emitter.
 */
package app.core

import app.di.DeviceBoltViewModel
import app.di.OperateBoltResponse
import app.di.OperationEvent2
import app.delivery.util.AppUtils
import app.di.BoltStateEvent.BoltStateEventSource
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.lock.LockFirmwareUpdateDialog
import com.miroro.inhome.lock.grocery_box.FennoNixView
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * owner and callback are cast according to kind, so a mismatched pair throws ClassCastException.
 */
internal class ActionConsumer6(
    private val owner: Any,
    private val callback: Any,
    private val kind: Int,
) : Consumer<Any> {

    /**
     * Any kind outside 0 to 4 reaches the last branch, so kind 7, for example, is handled as a
     * firmware upload process error.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val manager = owner as DeviceBoltViewModel
                val request = callback as BoltOperationRequest
                val response = value as OperateBoltResponse
                // Only error-free responses are logged. There boltState and result must be
                // non-null or !! throws, and a missing timestamp falls back to now.
                if (response.errorType == null) {
                    // The event is posted under the response nonce, and the request's source and
                    // operation are converted through AppUtils into an unlock method and a lock
                    // action.
                    manager.bleManager.deviceViewModel.postAdvertisement(
                        response.nonce,
                        OperationEvent2(
                            response.sequenceId,
                            AppUtils.toUnlockMethod(request.boltOperationSource),
                            response.timestamp ?: Date(),
                            AppUtils.toLockAction(request.boltOperation),
                            response.boltState!!,
                            AppUtils.toDfuResult(response.result!!),
                            response.uuid,
                            null,
                        ),
                        BoltStateEventSource.DEVICE_OPERATION,
                    )
                }
            }

            1 -> {
                val completed = owner as Ref.BooleanRef
                val onResult = callback as (Boolean) -> Unit
                // The flag is cleared before the callback runs, so the callback reads false. The
                // incoming value is ignored.
                completed.element = false
                onResult(false)
            }

            2 -> {
                // For this kind the stream must deliver a Throwable.
                val throwable = value as Throwable
                Logger2.tag((owner as FennoNixView).logTag).error(throwable)
                (owner as FennoNixView).installing.set(false)
                // The dialog may have no activity, and then the error is only logged.
                val activity = (callback as LockFirmwareUpdateDialog).activity as BaseActivity<*, *>?
                if (activity != null) {
                    activity.showError(throwable, null)
                }
                // The dialog is dismissed whether or not an error was shown.
                callback.dismiss()
            }

            // The characteristic bound at construction is passed with the bytes that were read.
            3 -> (owner as BleDriver).onReadSuccess(
                callback as FennoNixChar,
                value as ByteArray,
            )

            // Steps for the upload are emitted on the emitter bound at construction.
            4 -> (owner as DirectFirmwareUploadTask).handleNextChunk(
                callback as ObservableEmitter<FirmwareUpdateStep>,
                value as DirectFirmwareUploadTask.Command.UploadFirmwareChunk,
            )

            else -> (owner as FirmwareUploadTask).reportProcessError(
                callback as ObservableEmitter<FirmwareUpdateStep>,
                value as Throwable,
            )
        }
    }
}
