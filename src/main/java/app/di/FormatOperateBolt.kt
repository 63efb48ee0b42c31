package app.di

import app.core.BoltOperateCallable
import app.core.BoltOperationRequest
import app.core.EncryptedRequest
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single

/**
 * The lock command's frame for firmware 2.24 on (BoltControllerOperateV3, signed in the user's
 * session), built when subscribed on the messenger's schedulers, as the other formatters do.
 */
class FormatOperateBolt(private val receiver: SecureMessenger) :
    (BoltOperationRequest, Int, EncryptedRequest.DualIdRequest) -> Single<ByteArray> {
    override fun invoke(request: BoltOperationRequest, requestId: Int, session: EncryptedRequest.DualIdRequest): Single<ByteArray> =
        Single.fromCallable(BoltOperateCallable(receiver, session, requestId, request))
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
