package app.di

import app.core.SyncTimeRequest
import io.reactivex.rxjava3.core.Single

/**
 * Sends a [SyncTimeRequest] over the firmware session and parses the reply, with retries.
 */
internal class SingleMappingLambda(
    private val mapper: FirmwareSession,
    request: SyncTimeRequest,
) : (Single<Any>, Int) -> Any {
    /**
     * p2 goes both to the send step and to runWithRetry.
     */
    override fun invoke(
        p1: Single<Any>,
        p2: Int,
    ) = mapper.readResponse(mapper.sendRequest(p1, SyncTimeRequest, p2, SyncTimeFormatter(mapper.messenger)), p2, SyncTimeParser(mapper.decoder))
}
