package app.di

import app.core.HistoryRequestCallable
import app.core.OperationHistoryRequest
import app.core.SecureMessenger
import app.core.Session
import io.reactivex.rxjava3.core.Single

/**
 * Bound reference to the messenger's `format`: runs [HistoryRequestCallable] on the messenger's schedulers.
 */
internal class OperationHistoryFormatReference(
    private val receiver: SecureMessenger,
) : (OperationHistoryRequest, Int, Session.User) -> Single<OperationHistoryResponse> {
    /**
     * The callable takes the arguments in reverse order. It runs on subscribe, on the subscribe
     * scheduler, and delivers on the observe scheduler.
     */
    override fun invoke(
        p1: OperationHistoryRequest,
        p2: Int,
        p3: Session.User,
    ): Single<OperationHistoryResponse> =
        Single
            .fromCallable(HistoryRequestCallable(receiver, p3, p2, p1))
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
