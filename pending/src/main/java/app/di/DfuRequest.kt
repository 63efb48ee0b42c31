package app.di

import app.core.BluetoothAddressMapper
import app.core.DfuUploadRequest
import app.core.FileUploadFunction
import app.core.OptionalValue
import app.core.ResponseMapper
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Single
import java.io.File

class DfuRequest(
    private val config: RetryingRequest,
    private val device: ConnectionRepository,
    private val key: ByteArray,
    private val iv: ByteArray,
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
            return connection?.error == null
                && info?.errorType == null && (status == null || (status.errorType == null && status.hasError))
                && firstReading?.error == null && secondReading?.error == null && thirdReading?.error == null
        }

    }

    companion object {

        /**
         * A null file emits OptionalValue.EMPTY without touching the device. Otherwise it uploads
         * and emits the response through ResponseMapper.toOptional.
         */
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
                // Raw progress passes through progressMapper before the caller sees it, so one of
                // the mappers above can fit this upload into a wider range.
                val onProgress: (Float) -> Unit = { value ->
                    progress(progressMapper(value))
                }
                val uploadRequest = DfuUploadRequest(file, waitForDisconnect, onProgress)
                val channel = device.commandChannel
                val session = channel.firmwareSession
                val dfuController = session.dfuController
                // Uploads only to the first present, distinct address. The Single fails if the
                // address stream completes empty. After the upload completes, it emits a fresh
                // UploadDfuResponse.
                val dfuSingle = session.runOperation(
                    dfuController.deviceAddress.map(BluetoothAddressMapper()).distinctUntilChanged().unwrapPresent
                        .firstOrError()
                        .flatMapCompletable(FileUploadFunction(dfuController, file, waitForDisconnect, onProgress))
                        .andThen(Single.just(UploadDfuResponse())),
                    DfuResultHandler,
                    "uploadDfu"
                )
                val retried = channel.retryHandler.retry(dfuSingle, 0, false)
                val command = CommandType.GET_RSSI
                device.execute(channel.commandTracker.track(retried, command), uploadRequest)
                    .map(ResponseMapper.toOptional)
            }
            // Falls back when no file was given.
            return upload ?: Single.just(OptionalValue.EMPTY)
        }


    }

}
