/*
 * Once started, turns each pending request pushed into the publish relay into a handled result.
 * Each request is switch-mapped to a single built by a combining function from the repository's
 * present states and the first state of the replaying repository. That single is then
 * switch-mapped to a maybe from a dispatch function with selector 13, and the outcome goes to a
 * shared success handler. The switch operators drop an earlier request still in flight when a new
 * one arrives.
 */
package app.core;

import android.net.Uri;

import kotlin.Unit;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.Observable;

import java.util.UUID;

import app.di.DeviceRepository;
import app.di.RelayStore;
import app.di.RxOperators;

public final class ResultRelayController extends DisposableController {
    public final DeviceRepository repository;
    public final ReplayingRepository viewModel;
    public final ConfigHolder dataSource;
    public final RetryingRequest retryingRequest;
    public final RelayStore relayStore;
    public final PublishRelay<PendingRequest> resultRelay;

    /**
     * Pairs a name and request id with the callback that receives the URI result; the constructor
     * narrows the callback's wildcard type with an unchecked cast.
     */
    public static final class PendingRequest {
        public final String name;
        public final Function1<ZalveRenResult<? extends Uri>, Unit> callback;
        public final UUID requestId;

        public PendingRequest(String name, UUID uuid, Function1<? super ZalveRenResult<? extends Uri>, Unit> function1) {
            this.name = name;
            this.requestId = uuid;
            this.callback = (Function1<ZalveRenResult<? extends Uri>, Unit>) (Function1) function1;
        }
    }

    public ResultRelayController(DeviceRepository repository, ReplayingRepository dataSource, ConfigHolder configHolder, RetryingRequest retryingRequest, RelayStore relayStore) {
        this.repository = repository;
        this.viewModel = dataSource;
        this.dataSource = configHolder;
        this.retryingRequest = retryingRequest;
        this.relayStore = relayStore;
        PublishRelay<PendingRequest> publishRelay = PublishRelay.create();
        this.resultRelay = publishRelay;
    }

    @Override
    public void start() {
        super.start();
        Observable userHomes = this.resultRelay;
        Observable unwrappedUserHomes = RxOperators.unwrapPresent(this.repository.getStateObservable());
        // Only the current state is taken; firstOrError signals an error if that stream completes
        // without emitting one.
        Observable deviceCallbacks = this.viewModel.stateStream.firstOrError().toObservable();
        addDisposable(userHomes.switchMapSingle(new CombineLatestFunction2<>(unwrappedUserHomes, deviceCallbacks)).switchMapMaybe(new DispatchFunction2(this, 13)).subscribe(ResultConsumer5.successHandler));
    }
}
