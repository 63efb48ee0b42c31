/*
 * Wraps SecureMessenger formatting of a keypad admin request as a three-argument function that
 * returns a Single, in the same shape as AdminQueueFormatter.
 */
package app.di

import app.core.CryptoTask
import app.core.KeypadAdminRequest
import app.core.SecureMessenger
import app.core.EncryptedRequest
import io.reactivex.rxjava3.core.Single

/**
 * Bound reference to SecureMessenger.format for keypad admin requests.
 */
class KeypadAdminFormatter(private val receiver: SecureMessenger) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val request = p1 as KeypadAdminRequest
        (p2 as Number).toInt()
        val session = p3 as EncryptedRequest.SingleIdRequest
        // The task runs only on subscription, on the subscribe scheduler, with delivery on the
        // observe scheduler. The final 1 is the one difference from the admin queue formatter's 0.
        return Single.fromCallable(CryptoTask(receiver, session, request, 1))
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
    }
}
