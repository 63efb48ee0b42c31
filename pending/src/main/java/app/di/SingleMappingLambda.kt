/*
 * Sends the sync-time request and reads its reply. sendRequest frames the request with a
 * SyncTimeFormatter built on the session's messenger, and readResponse parses the result with a
 * SyncTimeParser built on its decoder; both calls get the same count p2.
 */
package app.di

import app.core.EncryptedRequest
import app.core.SyncTimeRequest
import io.reactivex.rxjava3.core.Single

/**
 * Sends a [SyncTimeRequest] over the firmware session and parses the reply, with retries.
 */
internal class SingleMappingLambda(
    private val mapper: FirmwareSession,
    request: SyncTimeRequest,
) : (Single<EncryptedRequest.DualIdRequest>, Int) -> Single<SyncTimeResponse> {
    override fun invoke(
        p1: Single<EncryptedRequest.DualIdRequest>,
        p2: Int,
    ) = mapper.readResponse(mapper.sendRequest(p1, SyncTimeRequest.INSTANCE, p2, SyncTimeFormatter(mapper.messenger) as Function3<SyncTimeRequest, Int, EncryptedRequest.DualIdRequest, Single<ByteArray>>), p2, SyncTimeParser(mapper.decoder))
}
