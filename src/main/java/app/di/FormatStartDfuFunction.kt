package app.di

import app.core.BoltOperation
import app.core.EncryptedRequest
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class FormatStartDfuFunction(private val receiver: SecureMessenger) :
    Function3<StartDfuRequest, Int, EncryptedRequest.DualIdRequest, Single<ByteArray>> {
    override fun invoke(
        p1: StartDfuRequest,
        p2: Int,
        p3: EncryptedRequest.DualIdRequest
    ): Single<ByteArray> {
        // The request p1 is encrypted into the frame the session sends. The work runs on the
        // messenger's subscribe scheduler, and the frame arrives on its observe scheduler.
        @Suppress("UNCHECKED_CAST")
        return Single.fromCallable(BoltOperation(receiver, p3, p2, p1, 1) as Callable<ByteArray>)
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
    }
}
