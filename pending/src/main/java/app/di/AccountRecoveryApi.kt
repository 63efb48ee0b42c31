package app.di

import app.core.AccountApi
import app.core.ErrorConsumer
import app.core.ResultMapper2
import app.core.ResultMapper3
import co.evmeto.network.server.data.RecoverAccountRequest
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class AccountRecoveryApi(
    val gateway: AccountApi,
    val scheduler: Scheduler,
    val retryCount: Int,
    val timeoutMillis: Int,
) {
    /**
     * The request flag picks the endpoint. Each endpoint has its own mapper to LoginResult, so a
     * change to one response shape touches only its mapper.
     */
    fun recoverAccount(request: RecoverAccountRequest): Single<LoginResult> =
        applyTimeoutAndFallback(
            if (request.useAlternateEndpoint) {
                gateway.recoverAccountAlternate(request).flatMap(ResultMapper2.toLoginResult)
            } else {
                gateway.recoverAccount(request).flatMap(ResultMapper3.toLoginResult)
            },
            ::LoginResult,
            "recoverAccount"
        )

    /**
     * Applies a timeout of timeoutMillis, delivers on scheduler and logs any error under name. The
     * error is then replaced by fallback(error), so callers get a value in place of a failure.
     */
    fun <TResponse> applyTimeoutAndFallback(
        single: Single<TResponse>,
        fallback: (Throwable) -> TResponse,
        name: String,
    ): Single<TResponse> =
        dc.b_2.i(single, timeoutMillis.toLong(), TimeUnit.MILLISECONDS, scheduler, TimeoutCallback(this))
            .observeOn(scheduler)
            .doOnError(ErrorConsumer(name, 5))
            .onErrorReturn { fallback(it) }

}
