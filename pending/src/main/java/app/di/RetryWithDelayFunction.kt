package app.di

import app.core.GetNonceResponseRequest
import io.reactivex.rxjava3.core.Single

class RetryWithDelayFunction(
    private val retryer: FirmwareSession,
    request: GetNonceResponseRequest
) : (Single<ByteArray?>, Int) -> Single<Result<GetNonceResponse?>> {
    override fun invoke(
        upstream: Single<ByteArray?>,
        offset: Int
    ): Single<Result<GetNonceResponse?>> =
        retryer.runWithRetry(
            retryer.sendRequest(upstream, GetNonceResponseRequest, offset, FormatGetNonceFunction(retryer.formatter)),
            offset,
            GetNonceResponseParserFunction(retryer.parser)
        )
}
