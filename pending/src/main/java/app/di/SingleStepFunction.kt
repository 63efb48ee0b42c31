/*
 * Step for one admin-queue exchange on a single-ID session: AdminQueueFormatter builds the request
 * sent under the given ID, and readResponse skips stale replies until AdminQueueParser yields the
 * AdminQueueResponse for it.
 */
package app.di

import app.core.Endpoint as AdminQueueRequest
import app.core.EncryptedRequest as ArmRequest
import io.reactivex.rxjava3.core.Single

class SingleStepFunction(
    val session: FirmwareSession,
    val request: AdminQueueRequest
) : Function2<Single<ArmRequest.SingleIdRequest>, Int, Single<AdminQueueResponse>> {
    override fun invoke(
        single: Single<ArmRequest.SingleIdRequest>,
        requestId: Int
    ): Single<AdminQueueResponse> = session.readResponse(
        session.sendRequest(single, request, requestId, AdminQueueFormatter(session.messenger) as Function3<AdminQueueRequest, Int, ArmRequest.SingleIdRequest, Single<ByteArray>>),
        requestId, AdminQueueParser(session.decoder)
    )
}
