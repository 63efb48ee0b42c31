package app.core

import app.di.ProgressState
import java.util.concurrent.Callable

/**
 * The user key exchange's next step (SwitchFunction 9, on the bundle's io scheduler): the lock's
 * message through the bundle's exchange. While the exchange runs, the reply to send; once it is
 * complete, the user session SessionCreationCallback left in the bundle (as BleRequests.fetchSession
 * answers for the admin exchange).
 */
class DecryptCallable(private val bundle: ServiceBundle, private val data: ByteArray) : Callable<Either<*, *>> {
    override fun call(): Either<*, *> {
        val (reply, state) = bundle.storage.processMessage(bundle.session, data)
        return if (state == ProgressState.Complete) Either.Second(bundle.listener) else Either.First(reply)
    }
}
