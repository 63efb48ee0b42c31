package app.core;

import app.di.RetryAttemptPredicate;

import functions.Function1;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import timeouts.LoggerFactory;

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

    /**
     * Applies a timeout of timeoutMillis on the scheduler and logs errors under debugName. Any
     * error is then replaced with fallback's result for that throwable.
     */
    public final <TResponse> Single<TResponse> retryWithTimeout(
            Single<TResponse> single,
            final Function1<? super Throwable, ? extends TResponse> fallback,
            final String debugName) {
        return LoggerFactory.withTimeout(
                single,
                this.timeoutMillis,
                TimeUnit.MILLISECONDS,
                this.scheduler,
                new RetryAttemptPredicate(this))
                .observeOn(this.scheduler)
                .doOnError(new EventConsumer(debugName, 8))
                .onErrorReturn(new DeviceSwitchFunction(fallback, 11));
    }
}
