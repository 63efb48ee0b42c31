/*
 * Runs account recovery through the AccountApi gateway and gives back a LoginResult Single.
 * toLoginResult maps the HTTP reply, and applyTimeoutAndFallback adds a timeout, retries, logging
 * and a fallback, so errors turn into results.
 */
package app.di

import app.core.AccountApi
import logging.Logger
import co.evmeto.network.server.data.RecoverAccountRequest
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import retrofit2.Response

class AccountRecoveryApi(
    @JvmField val gateway: AccountApi,
    val scheduler: Scheduler,
    val retryCount: Int,
    val timeoutMillis: Int,
) {
    /**
     * When request.returnAccount is true the call goes to recoverAccount, otherwise to
     * recoverAccountRaw; both use the same mapping and the ErrorResultMapper3 fallback.
     */
    fun recoverAccount(request: RecoverAccountRequest): Single<LoginResult> =
        applyTimeoutAndFallback(
            if (!request.returnAccount) {
                gateway.recoverAccountRaw(request).toLoginResult()
            } else {
                gateway.recoverAccount(request).toLoginResult()
            },
            ErrorResultMapper3,
            "recoverAccount"
        )

    /**
     * retry resubscribes above the timeout, so each attempt gets its own timeoutMillis. With
     * retryCount 2 and 5000 ms, a silent server costs three attempts, about 15 s, before the
     * fallback. Other errors skip retry.
     */
    fun <TResponse : Any> applyTimeoutAndFallback(
        single: Single<TResponse>,
        fallback: (Throwable) -> TResponse,
        name: String,
    ): Single<TResponse> =
        single.timeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS, scheduler)
            // A timed-out call is tried again, up to retryCount times.
            .retry(retryCount.toLong()) { it is TimeoutException }
            .observeOn(scheduler)
            .doOnError { Logger.tag("AccountRecoveryApi").error(it, "$name failed") }
            .onErrorReturn { fallback(it) }

}

/**
 * A partner-cloud login's answer as a LoginResult: the session's token (header "accesstoken"), or
 * ERROR_CANNOT_LOGIN when the cloud refuses the credentials.
 */
fun <T : Any> Single<Response<T>>.toLoginResult(): Single<LoginResult> = map { response ->
    val token = response.headers()["accesstoken"]
    // A 2xx reply without an accesstoken header fails this test and, not being 4xx, ends as
    // ERROR_UNEXPECTED, as 5xx replies do.
    if (response.isSuccessful && token != null) {
        LoginResult(token, null)
    } else if (response.code() in 400..499) {
        LoginResult(null, LoginResult.LoginErrorType.ERROR_CANNOT_LOGIN)
    } else {
        LoginResult(null, LoginResult.LoginErrorType.ERROR_UNEXPECTED)
    }
}
