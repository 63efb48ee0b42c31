/*
 * Holds the repository, key and iv for a firmware update, and startDfuUpload builds its reactive
 * upload chain. The chain waits for the device relay to report a Bluetooth address and uploads the
 * file to the first one through FileUploadFunction. Errors are mapped under the "uploadDfu" tag,
 * the subscription is tracked, the work is gated behind the PERFORM_DFU command, and it is
 * recorded as an operation with a DfuUploadRequest. DfuState groups optional step results so that
 * isComplete can judge them together.
 */
package app.di

import app.core.BluetoothAddressMapper
import app.core.DfuUploadRequest
import app.core.FileUploadFunction
import app.core.OptionalValue
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

@Suppress("UNCHECKED_CAST")
class DfuRequest(
    @JvmField val config: RetryingRequest,
    @JvmField val device: ConnectionRepository,
    @JvmField val key: ByteArray,
    @JvmField val iv: ByteArray,
) {

    class DfuState(
        val connection: ProtocolResponse?,
        val info: ErrorPayload?,
        val status: ResponseStatus?,
        val firstReading: UploadDfuResponse?,
        val secondReading: UploadDfuResponse?,
        val thirdReading: UploadDfuResponse?,
    ) {

        // Missing parts count as complete; present parts must carry no error.
        fun isComplete(): Boolean {
            return connection?.errorType == null
                && info?.errorType == null && (status == null || (status.errorType == null && status.hasError))
                && firstReading?.error == null && secondReading?.error == null && thirdReading?.error == null
        }

    }

    companion object {

        /**
         * A null file emits OptionalValue.EMPTY without touching the device. Otherwise it uploads
         * and emits the response as a present OptionalValue.
         */
        @JvmStatic
        fun startDfuUpload(
            file: File?,
            dfu: DfuRequest,
            progress: Function1<Float, Unit>,
            waitForDisconnect: Boolean,
            progressMapper: Function1<Float, Float>,
        ): Single<OptionalValue<UploadDfuResponse>> {
            val upload = if (file == null) {
                null
            } else {
                val device = dfu.device
                // Each raw progress value goes through progressMapper first, and only the mapped
                // value reaches progress. The same lambda goes to both the request record and the
                // upload function.
                val onProgress: (Float) -> Unit = { value ->
                    progress(progressMapper(value))
                }
                val uploadRequest = DfuUploadRequest(file, waitForDisconnect, onProgress)
                val channel = device.bleManager
                val session = channel.gateway
                val dfuController = session.device
                // The mapper is generic over Any, so the cast restores the optional address type
                // the rest of the chain expects.
                val addresses = dfuController.deviceRelay.map(BluetoothAddressMapper<Any, Any>()) as Observable<OptionalValue<String>>
                // distinctUntilChanged drops repeated address emissions and firstOrError takes the
                // first present one, failing if the stream completes without any. After the upload
                // completes, an empty UploadDfuResponse is emitted.
                val dfuSingle = session.mapErrorsOrDefault(
                    addresses.distinctUntilChanged().unwrapPresent()
                        .firstOrError()
                        .flatMapCompletable(FileUploadFunction(dfuController, file, waitForDisconnect, onProgress) as Function<String, Completable>)
                        .andThen(Single.just(UploadDfuResponse())),
                    ShortVersionErrorMapper,
                    "uploadDfu"
                )
                val retried = channel.stateObserver.trackSubscription(dfuSingle, 0, false)
                val command = CommandType.PERFORM_DFU
                // The tracked response is wrapped with OptionalValue.of, which gives both branches
                // the same result type.
                device.trackOperation(channel.interactor.gate(retried, command), uploadRequest)
                    .map { OptionalValue.of(it) }
            }
            return upload ?: Single.just(OptionalValue.EMPTY as OptionalValue<UploadDfuResponse>)
        }


    }

}
