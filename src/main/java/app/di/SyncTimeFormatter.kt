/*
 * Returns a Single that runs a CommandCall for the relay request at the given priority, with the
 * last argument fixed at 0. The incoming SyncTimeRequest is unused. The call runs on the
 * messenger's subscribe scheduler and its result arrives on the observe scheduler. fromCallable
 * defers the call until subscription.
 */
package app.di

import app.core.CommandCall
import app.core.EncryptedRequest
import app.core.SecureMessenger
import app.core.SyncTimeRequest
import io.reactivex.rxjava3.core.Single

class SyncTimeFormatter(
    private val receiver: SecureMessenger
) : (SyncTimeRequest?, Int, EncryptedRequest.DualIdRequest?) -> Single<*>? {
    override fun invoke(
        incoming: SyncTimeRequest?, priority: Int, relay: EncryptedRequest.DualIdRequest?
    ): Single<*>? =
        Single.fromCallable(CommandCall(receiver, relay, priority, 0))
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
