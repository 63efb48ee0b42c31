/*
 * Wraps a Single with a per-attempt timeout, retries on timeout, logging and a fallback value. The
 * returned Single reports failures through the fallback instead of an error, unless the fallback
 * itself throws.
 */
package app.core;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

import logging.Logger;

public final class RetryingSingleFactory {
    public final int maxRetries;
    public final int timeoutMillis;
    public final Scheduler scheduler;
    public final UrlFetchApi retryPolicy;

    public RetryingSingleFactory(UrlFetchApi retryPolicy, Scheduler scheduler, int maxRetries, int timeoutMillis) {

        this.retryPolicy = retryPolicy;
        this.scheduler = scheduler;
        this.maxRetries = maxRetries;
        this.timeoutMillis = timeoutMillis;
    }

    public final <TResponse> Single<TResponse> retryWithTimeout(
            Single<TResponse> single,
            final Function1<? super Throwable, ? extends TResponse> fallback,
            final String debugName) {
        // The timeout applies to each attempt: with maxRetries 2 and timeoutMillis 500 there are
        // up to 3 attempts of 500 ms each. Any other error skips retrying and goes straight to
        // logging and the fallback.
        return single.timeout(this.timeoutMillis, TimeUnit.MILLISECONDS, this.scheduler)
                // A timed-out call is tried again, up to maxRetries times.
                .retry(this.maxRetries, error -> error instanceof TimeoutException)
                .observeOn(this.scheduler)
                .doOnError(error -> Logger.tag("RetryingSingleFactory").error(error, debugName + " failed"))
                .onErrorReturn(fallback::invoke);
    }
}
