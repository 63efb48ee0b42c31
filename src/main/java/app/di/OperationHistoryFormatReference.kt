package app.di

import app.core.HistoryRequestCallable
import app.core.OperationHistoryRequest
import app.core.SecureMessenger
import app.core.EncryptedRequest
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

/**
 * Bound reference to the messenger's `format`: runs [HistoryRequestCallable] on the messenger's schedulers.
 */
internal class OperationHistoryFormatReference(
    private val receiver: SecureMessenger,
) : (OperationHistoryRequest, Int, EncryptedRequest.DualIdRequest) -> Single<ByteArray> {
    /**
     * The callable takes the arguments in reverse order and gives the request's frame. It runs on subscribe, on the subscribe
     * scheduler, and delivers on the observe scheduler.
     */
    override fun invoke(
        p1: OperationHistoryRequest,
        p2: Int,
        p3: EncryptedRequest.DualIdRequest,
    ): Single<ByteArray> =
        Single
            .fromCallable(HistoryRequestCallable(receiver, p3, p2, p1) as Callable<ByteArray>)
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
