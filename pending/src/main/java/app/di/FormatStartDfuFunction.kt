package app.di

import app.core.BoltOperation
import app.core.SecureMessenger
import app.core.Session
import io.reactivex.rxjava3.core.Single

class FormatStartDfuFunction(private val receiver: SecureMessenger) :
    Function3<StartDfuRequest, Int, Session.User, Single<StartDfuResponse>> {
    override fun invoke(
        p1: StartDfuRequest,
        p2: Int,
        p3: Session.User
    ): Single<StartDfuResponse> {
        // The request p1 is passed into the operation. The work runs on the messenger's subscribe
        // scheduler, and the response arrives on its observe scheduler.
        return Single.fromCallable(BoltOperation(receiver, p3, p2, p1, 1))
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
    }
}
