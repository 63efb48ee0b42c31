/*
 * Runs a bolt operation through the messenger as a Single of reply bytes. The BoltOperation
 * callable is built when invoke is called, but it only runs on subscription, once per subscriber,
 * on the messenger's subscribe scheduler. Its result or error is delivered on the messenger's
 * observe scheduler.
 */
package app.di

import app.core.EncryptedRequest as ArmRequest
import app.core.BoltOperation
import app.core.BoltOperationRequest
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class FormatV2Reference(private val receiver: SecureMessenger) :
    (BoltOperationRequest, Int, ArmRequest.DualIdRequest) -> Single<ByteArray> {
    override fun invoke(
        boltOperationRequest: BoltOperationRequest,
        armId: Int,
        sessionToUse: ArmRequest.DualIdRequest
    ): Single<ByteArray> =
        Single
            .fromCallable(
                BoltOperation(
                    receiver,
                    sessionToUse,
                    armId,
                    boltOperationRequest,
                    0
                ) as Callable<ByteArray>
            )
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
