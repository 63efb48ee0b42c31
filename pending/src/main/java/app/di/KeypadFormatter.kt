package app.di

import app.core.ArmRequest
import app.core.CommandCall
import app.core.GetVersionInfoRequest
import app.core.SecureMessenger
import io.reactivex.rxjava3.core.Single

class KeypadFormatter(private val receiver: SecureMessenger) :
    (GetVersionInfoRequest, Int, ArmRequest.SingleIdRequest?) -> Single<*> {
    override fun invoke(keypadToAdd: GetVersionInfoRequest, armId: Int, sessionToUse: ArmRequest.SingleIdRequest?):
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
