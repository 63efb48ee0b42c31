/*
 * Wraps a CommandCall for the messenger, session and arm id in a Single. The call runs on each
 * subscription on the messenger's subscribe scheduler and is delivered on its observe scheduler. A
 * null sessionToUse is passed through unchanged.
 */
package app.di

import app.core.EncryptedRequest
import app.core.CommandCall
import app.core.GetVersionInfoRequest
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single

class KeypadFormatter(private val receiver: SecureMessenger) :
    (GetVersionInfoRequest, Int, EncryptedRequest.SingleIdRequest?) -> Single<*> {
    override fun invoke(keypadToAdd: GetVersionInfoRequest, armId: Int, sessionToUse: EncryptedRequest.SingleIdRequest?):
            Single<*> =

        Single
            .fromCallable(
                CommandCall(
                    receiver,
                    sessionToUse,
                    armId,
                    1
                )
            )
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
