/*
 * Turns each ResultCallback pushed onto events into an account fetch made through the
 * RetryingRequest with a timeout and fallback, storing a fetched account as it arrives.
 * switchMapSingle drops an in-flight fetch when a newer request comes in, and doOnDispose then
 * hands the older callback Canceled. When a fetch ends, its callback gets Succeeded if the
 * result's error is null and Failed carrying that error otherwise. Requests pushed before start
 * are not seen, since a PublishRelay keeps no past items.
 */
package app.core;

import app.accounts.AccountHandling;
import app.di.DeviceRepository;
import app.di.ErrorResultMapper5;
import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelayController extends DisposableController {
    public final DeviceRepository source;
    public final RetryingRequest dependency;
    public final PublishRelay<ResultCallback> events;

    public RelayController(DeviceRepository deviceRepository, RetryingRequest dependency) {
        this.source = deviceRepository;
        this.dependency = dependency;
        this.events = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        addDisposable(this.events.switchMapSingle(request -> dependency.fetchWithTimeoutAndFallback(
                dependency.api.getAccount().flatMap(AccountHandling::toAccountResult), ErrorResultMapper5.INSTANCE, "getAccount")
                // A fetched account goes into the account repository's state.
                .doOnSuccess(new SwitchConsumer(this, 11))
                .doOnDispose(() -> request.callback.invoke(ZalveRenResult.Canceled.INSTANCE))
                .map(result -> new Pair<>(request, result)))
                .subscribe(pair -> pair.getFirst().callback.invoke(pair.getSecond().error == null
                        ? new ZalveRenResult.Succeeded<>(Unit.INSTANCE)
                        : new ZalveRenResult.Failed(new ZalveRenException("Getting account failed: " + pair.getSecond().error, null)))));
    }

    public static final class ResultCallback {
        public final Function1<ZalveRenResult<Unit>, Unit> callback;

        public ResultCallback(Function1<? super ZalveRenResult<Unit>, Unit> callback) {
            // The unchecked cast lets a wildcard-typed callback be stored and then invoked with a
            // Unit result.
            this.callback = (Function1<ZalveRenResult<Unit>, Unit>) (Function1) callback;
        }
    }
}
