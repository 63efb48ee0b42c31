/*
 * Builds one version-info attempt by sending the pending request for GetVersionInfoRequest, then
 * reading the reply with a parser built on the session's decoder.
 */
package app.di

import app.core.GetVersionInfoRequest
import app.core.EncryptedRequest.SingleIdRequest as EmptyResult
import app.di.GetVersionInfoResponse as VersionInfoValue
import io.reactivex.rxjava3.core.Single

class RetryPipelineFactory(
    private val owner: FirmwareSession,
    private val policy: GetVersionInfoRequest,
) : Function2<Single<EmptyResult>, Int, Single<VersionInfoValue>> {
    /**
     * One attempt encodes with KeypadFormatter and decodes with VersionResponseParser. The same
     * attemptNumber goes to both sendRequest and runWithRetry.
     */
    override fun invoke(
        pending: Single<EmptyResult>,
        attemptNumber: Int,
    ): Single<VersionInfoValue> {
        // The cast gives KeypadFormatter the three-argument encoder shape that sendRequest takes
        // for this request type.
        val request = owner.sendRequest(
            pending,
            policy,
            attemptNumber,
            KeypadFormatter(owner.messenger) as Function3<GetVersionInfoRequest, Int, EmptyResult, Single<ByteArray>>
        )
        // readResponse gets the Single returned by sendRequest, so decoding happens after the send
        // in the same chain.
        return owner.readResponse(
            request,
            attemptNumber,
            VersionResponseParser(owner.decoder)
        )
    }

}
