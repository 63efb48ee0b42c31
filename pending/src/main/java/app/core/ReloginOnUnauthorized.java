package app.core;

import app.di.RetryAttemptPredicateWithBle;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

/**
 * Only an HTTP 401 starts a re-login; every other error, including non-HTTP ones, is re-emitted
 * unchanged.
 */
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
        HttpException httpException = error instanceof HttpException ? (HttpException) error : null;
        if (httpException != null) {
            statusCode = httpException.code();
        }
        Single result;
        if (statusCode != null && statusCode.intValue() == 401) {
            timber.log.Timber.tag("AuthedServer").i(dn.n_2.m(name, " failed with HTTP_UNAUTHORIZED, trying to re-login.."));
            // Re-login runs from fallbackSource with the repo's timeout and scheduler, then
            // AccountUpgradeFunction receives the server name, original Single and error.
            result = dc.b_2.i(retryingRequest.fallbackSource, retryingRequest.timeoutMillis, TimeUnit.MILLISECONDS, retryingRequest.scheduler, new RetryAttemptPredicateWithBle(retryingRequest)).flatMap(new AccountUpgradeFunction(
                    name, retryingRequest,
                    (Single) request, error, 0));
        } else {
            result = Single.error(error);
        }
        return result;
    }
}
