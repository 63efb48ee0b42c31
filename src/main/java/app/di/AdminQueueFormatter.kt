/*
 * Wraps SecureMessenger formatting of an admin queue request as a three-argument function that
 * returns a Single.
 */
package app.di

import app.core.Endpoint as AdminQueueRequest
import app.core.CryptoTask
import app.core.SecureMessenger
import app.core.EncryptedRequest.SingleIdRequest
import io.reactivex.rxjava3.core.Single

/**
 * Bound reference to SecureMessenger.format for admin queue requests.
 */
class AdminQueueFormatter(private val receiver: SecureMessenger) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val request = p1 as AdminQueueRequest
        (p2 as Number).toInt()
        val session = p3 as SingleIdRequest
        // fromCallable defers the CryptoTask until subscription. It then runs on the messenger's
        // subscribe scheduler and delivers on its observe scheduler; KeypadAdminFormatter passes 1
        // here.
        return Single.fromCallable(CryptoTask(receiver, session, request, 0))
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
    }
}
