/*
 * Produces the nonce request bytes as a Single built from NonceCallable. The GetNonceRequest
 * argument is unused, and only the integer and the id request reach the callable.
 */
package app.di

import app.core.GetNonceRequest
import app.core.NonceCallable
import app.core.SecureMessenger
import app.core.EncryptedRequest
import io.reactivex.rxjava3.core.Single

class FormatGetNonceFunction(private val receiver: SecureMessenger) :
    Function3<GetNonceRequest, Int, EncryptedRequest.SingleIdRequest, Single<ByteArray>> {
    override fun invoke(
        p1: GetNonceRequest,
        p2: Int,
        p3: EncryptedRequest.SingleIdRequest
    ): Single<ByteArray> {
        // Nothing runs until subscription. The callable then runs on the messenger's subscribe
        // scheduler, and its result is delivered on the observe scheduler.
        return Single.fromCallable(NonceCallable(receiver, p3, p2))
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
    }
}
