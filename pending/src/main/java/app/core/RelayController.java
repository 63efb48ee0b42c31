package app.core;

import app.di.DeviceRepository;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelayController extends DisposableController {
    public final DeviceRepository source;
    public final RetryingRequest dependency;
    public final PublishRelay<ResultCallback> events;

    public RelayController(DeviceRepository deviceRepository, RetryingRequest dependency) {
        this.source = deviceRepository;
        this.dependency = dependency;
        // A relay never errors or completes, so the subscription made in start stays alive across
        // events.
        this.events = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // switchMapSingle drops the pending result of an earlier request when a new ResultCallback
        // arrives. Only the latest request reaches the handler.
        addDisposable(this.events.switchMapSingle(new DispatchFunction(this, 11)).subscribe(ResultHandler.accountFetched));
    }

    public static final class ResultCallback {
        public final Function1<ZalveRenResult<Unit>, Unit> callback;

        public ResultCallback(Function1<? super ZalveRenResult<Unit>, Unit> callback) {
            this.callback = (Function1<ZalveRenResult<Unit>, Unit>) (Function1) callback;
        }
    }
}
