/*
 * Sends a nonce request over the upstream single, then reads and parses the reply into a nonce
 * response.
 */
package app.di

import app.core.EncryptedRequest
import app.core.GetNonceRequest
import app.core.GetNonceResponseRequest
import io.reactivex.rxjava3.core.Single

class RetryWithDelayFunction(
    private val retryer: FirmwareSession,
    request: GetNonceResponseRequest
) : (Single<EncryptedRequest.SingleIdRequest>, Int) -> Single<GetNonceResponse> {
    /**
     * One offset goes to both sendRequest and readResponse; the messenger formats the request and
     * the decoder parses the reply.
     */
    override fun invoke(
        upstream: Single<EncryptedRequest.SingleIdRequest>,
        offset: Int
    ): Single<GetNonceResponse> =
        retryer.readResponse(
            retryer.sendRequest(upstream, GetNonceRequest, offset, FormatGetNonceFunction(retryer.messenger)),
            offset,
            GetNonceResponseParserFunction(retryer.decoder)
        )
}
