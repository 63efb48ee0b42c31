/*
 * Handles errors for a Single request. On HTTP 401 it first runs the RetryingRequest's
 * fallbackSource, then, if that result has no errorType, subscribes to the original Single again.
 * Both steps run under the same timeout, scheduler and retry predicate. Any other error, or a
 * failed fallback, is returned again as Single.error.
 */
package app.core;

import app.di.RetryAttemptPredicateWithBle;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public final class ReloginOnUnauthorized implements Function {
    public final String serverName;
    public final RetryingRequest repo;
    public final Single original;

    public ReloginOnUnauthorized(String serverName, RetryingRequest retryingRequest, Single single) {
        this.serverName = serverName;
        this.repo = retryingRequest;
        this.original = single;
    }

    @Override
    public final Object apply(final Object obj) {
        Throwable error = (Throwable) obj;
        String name = this.serverName;
        RetryingRequest retryingRequest = this.repo;
        Single request = this.original;
        Integer statusCode = null;
        // An error that is not an HttpException has no status code, so it never triggers a
        // re-login.
        HttpException httpException = error instanceof HttpException ? (HttpException) error : null;
        if (httpException != null) {
            statusCode = httpException.code();
        }
        Single result;
        if (statusCode != null && statusCode.intValue() == 401) {
            timber.log.Timber.tag("AuthedServer").i(name + " failed with HTTP_UNAUTHORIZED, trying to re-login..");
            // Re-login happens only for status 401. Other HTTP codes, such as 403 or 500, fall
            // through to the plain error below.
            result = rxext.SingleTimeouts.timeout(retryingRequest.fallbackSource, retryingRequest.timeoutMillis, TimeUnit.MILLISECONDS, retryingRequest.scheduler, new RetryAttemptPredicateWithBle(retryingRequest), 1).flatMap(loginResult -> {
                // A null errorType means the new login worked, so the original Single is retried.
                if (loginResult.errorType == null) {
                    timber.log.Timber.tag("AuthedServer").i(name + " is going to be retried, with a fresh access token..");
                    // observeOn makes the retried result arrive on the request's scheduler.
                    return rxext.SingleTimeouts.timeout(request, retryingRequest.timeoutMillis, TimeUnit.MILLISECONDS, retryingRequest.scheduler, new RetryAttemptPredicateWithBle(retryingRequest), 1).observeOn(retryingRequest.scheduler);
                }
                // When the new login fails, the caller receives the original 401 error, not the
                // login error.
                return Single.error(error);
            });
        } else {
            result = Single.error(error);
        }
        return result;
    }
}
