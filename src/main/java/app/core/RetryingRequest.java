/*
 * Wraps a server request Single with a timeout, a recovery step for failures, error logging and a
 * final fallback value, with results observed on the injected scheduler.
 */
package app.core;

import app.di.LoginResult;
import app.di.RetryAttemptPredicateWithBle;

import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import rxext.SingleTimeouts;

public final class RetryingRequest {
  public final ServerApi api;
  public final Scheduler scheduler;
  public final int maxRetries;
  public final int timeoutMillis;
  public final Single<LoginResult> fallbackSource;

  public RetryingRequest(
      ServerApi api,
      Scheduler retrySubscribeOn,
      int maxRetries,
      int timeoutMillis,
      Single<LoginResult> fallbackSource) {
    this.api = api;
    this.scheduler = retrySubscribeOn;
    this.maxRetries = maxRetries;
    this.timeoutMillis = timeoutMillis;
    this.fallbackSource = fallbackSource;
  }

  public final <TResponse> Single<TResponse> fetchWithTimeoutAndFallback(
      Single<TResponse> request,
      kotlin.jvm.functions.Function1<? super Throwable, ? extends TResponse> toBackupValue,
      String errorLabel) {
    // The order matters. The timeout is applied first. ReloginOnUnauthorized then gets the first
    // chance to replace an error with another Single. Only errors that get past it are logged with
    // errorLabel, and onErrorReturn turns those into toBackupValue's result. The returned Single
    // therefore succeeds unless toBackupValue itself throws.
    Single single = SingleTimeouts
        .timeout(request, timeoutMillis, TimeUnit.MILLISECONDS, scheduler, new RetryAttemptPredicateWithBle(this))
        .observeOn(scheduler)
        .onErrorResumeNext(new ReloginOnUnauthorized(errorLabel, this, request))
        .doOnError(error -> timber.log.Timber.tag("AuthedServer").e((Throwable) error, errorLabel + " failed"))
        .onErrorReturn(error -> toBackupValue.invoke((Throwable) error));
    Looper mainLooper = Looper.getMainLooper();
    return single;
  }
}
