/*
 * Answers account-upgrade queries. Each ResultCallback pushed onto requests is paired with the
 * latest present client state and switched through SwitchFunction kind 1.
 * ActionConsumer3.ACCOUNT_UPGRADE then delivers the outcome to that callback.
 */
package app.core;

import app.di.DeviceRepository;
import app.di.RxOperators;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PairingController extends DisposableController {
    public static final class ResultCallback {
        public final Function1<ZalveRenResult<Boolean>, Unit> callback;

        public ResultCallback(Function1<? super ZalveRenResult<Boolean>, Unit> callback) {
            this.callback = (Function1<ZalveRenResult<Boolean>, Unit>)(Function1)callback;
        }
    }

    public final DeviceRepository client;
    public final RetryingRequest storage;
    /**
     * Requests pushed before start subscribes, or before the state stream has emitted a present
     * value, are dropped by withLatestFrom.
     */
    public final PublishRelay<ResultCallback> requests;

    public PairingController(DeviceRepository client, RetryingRequest storage) {
        this.client = client;
        this.storage = storage;
        this.requests = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // switchMapMaybe cancels a lookup still in flight when a newer request arrives, so the
        // earlier callback gets no result. A Maybe that completes empty also leaves its callback
        // uncalled.
        this.addDisposable(this.requests.withLatestFrom(RxOperators.unwrapPresent(this.client.getStateObservable()), kotlin.Pair::new).switchMapMaybe((io.reactivex.rxjava3.functions.Function) new SwitchFunction(this, 1)).subscribe(ActionConsumer3.ACCOUNT_UPGRADE));
    }
}
