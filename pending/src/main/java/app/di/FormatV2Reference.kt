package app.di

import app.core.ArmRequest
import app.core.BoltOperation
import app.core.BoltOperationRequest
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single

class FormatV2Reference(private val receiver: SecureMessenger) :
    (BoltOperationRequest, Int, ArmRequest.UserSession?) -> Single<*> {
    override fun invoke(
        boltOperationRequest: BoltOperationRequest,
        armId: Int,
        sessionToUse: ArmRequest.UserSession?
    ): Single<*> =
        Single
            .fromCallable(
                BoltOperation(
                    receiver,
                    sessionToUse,
                    armId,
                    boltOperationRequest,
                    0
                )
            )
            .subscribeOn(receiver.subscribeScheduler)
            .observeOn(receiver.observeScheduler)
}
