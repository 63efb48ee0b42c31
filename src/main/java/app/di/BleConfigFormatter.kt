package app.di

import app.core.ConfigureBleForDfuRequest
import app.core.EncryptedRequest
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single

/** Frames ConfigureBLEForDFU in the user's session, with no payload (the request holds no field), as the sibling formatters defer it. */
class BleConfigFormatter(private val receiver: SecureMessenger) :
    (ConfigureBleForDfuRequest, Int, EncryptedRequest.SingleIdRequest) -> Single<ByteArray> {
    override fun invoke(request: ConfigureBleForDfuRequest, requestId: Int, session: EncryptedRequest.SingleIdRequest): Single<ByteArray> =
        Single.fromCallable { receiver.encrypt(Command.ConfigureBLEForDFU, session, requestId, ByteArray(0)) }
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
