/*
 * Turns a Single of dual-id requests and an event id into a Single of version-info responses
 * through the session x.
 */
package app.di

import app.core.EncryptedRequest
import app.core.GetVersionInfoRequest
import io.reactivex.rxjava3.core.Single

class RetryingSingleMapper(
    val x: FirmwareSession,
    val y: GetVersionInfoRequest
) : Function2<Single<EncryptedRequest.DualIdRequest>, Int, Single<GetVersionInfoResponse>> {

    override fun invoke(single: Single<EncryptedRequest.DualIdRequest>, eventId: Int): Single<GetVersionInfoResponse> {
        // sendRequest sits inside readResponse, so the reply is read from the Single that the send
        // returns, under the same eventId. The formatter is built from x.messenger and the parser
        // reference from x.decoder.
        return x.readResponse(
            x.sendRequest(single, y, eventId, VersionInfoFormatter(x.messenger)),
            eventId,
            VersionInfoParserReference(x.decoder)
        )
    }
}
