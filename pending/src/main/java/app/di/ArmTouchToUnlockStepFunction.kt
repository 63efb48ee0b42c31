/*
 * Step for one arm-touch-to-unlock exchange on a dual-ID session, shaped to fit
 * FirmwareSession.runWithRetry. The request is formatted with the session's messenger and sent
 * under the given ID, then replies are read until ArmTouchUnlockParser yields one for that ID.
 */
package app.di

import app.core.ArmTouchToUnlockRequest
import app.core.EncryptedRequest as ArmRequest
import io.reactivex.rxjava3.core.Single

class ArmTouchToUnlockStepFunction(
    val session: FirmwareSession,
    val request: ArmTouchToUnlockRequest
) : Function2<Single<ArmRequest.DualIdRequest>, Int, Single<ArmTouchToUnlockResponse>> {
    override fun invoke(
        single: Single<ArmRequest.DualIdRequest>,
        requestId: Int
    ): Single<ArmTouchToUnlockResponse> = session.readResponse(
        session.sendRequest(single, request, requestId, ArmTouchToUnlockFormatter(session.messenger) as (ArmTouchToUnlockRequest, Int, ArmRequest.DualIdRequest) -> Single<ByteArray>),
        requestId, ArmTouchUnlockParser(session.decoder)
    )
}
