/*
 * Builds a deferred Single that runs an ArmUnlockCallable made from the messenger, the dual-ID
 * request, the sequence number and the request object. The work runs on the messenger's subscribe
 * scheduler, and results are delivered on its observe scheduler.
 */
package app.di

import app.core.EncryptedRequest
import app.core.ArmTouchToUnlockRequest
import app.core.ArmUnlockCallable
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single

class ArmTouchToUnlockFormatter : Function3<ArmTouchToUnlockRequest, Int, EncryptedRequest.DualIdRequest, Single<*>> {
    private val receiver: SecureMessenger

    constructor(messenger: SecureMessenger) {
        this.receiver = messenger
    }

    override fun invoke(request: ArmTouchToUnlockRequest, sequence: Int, user: EncryptedRequest.DualIdRequest): Single<*> {
        val messenger = this.receiver
        val callable = ArmUnlockCallable(receiver = messenger, params = user, sequence = sequence, opcode = request)
        // fromCallable defers the call until subscription, then emits its return value, or an
        // error if it throws.
        val subscribed = Single.fromCallable(callable).subscribeOn(messenger.subscribeScheduler)
        val result = subscribed.observeOn(messenger.observeScheduler)
        return result
    }
}
