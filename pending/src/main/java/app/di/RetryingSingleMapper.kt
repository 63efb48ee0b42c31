package app.di

import app.core.GetVersionInfoRequest
import io.reactivex.rxjava3.core.Single

class RetryingSingleMapper(
    val x: FirmwareSession,
    val y: GetVersionInfoRequest
) : Function2<Single<Any>, Int, Any> {

    /**
     * The same eventId goes to both the request and the retry wrapper, and each call sends one
     * request.
     */
    override fun invoke(single: Single<Any>, eventId: Int): Any {
        return x.runWithRetry(
            x.sendRequest(single, y, eventId, DecodeResponseFunction(x.decoder)),
            eventId,
            RetryFunction(x.retryHandler)
        )
    }
}
