/*
 * Queues lock command requests on a relay. Once started, it turns each request into a Single
 * through mode 7 of SwitchFunction, and ActionConsumer3.LOCK consumes the result. Requests sent
 * before start reach no subscriber, since a PublishRelay keeps no past values.
 */
package app.core;

import app.di.LockCommand;
import app.di.DeviceBoltViewModel;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ReconnectHandler extends DisposableController {
    public final DeviceBoltViewModel appContext;
    public final PublishRelay<CommandRequest> _requestRelay;

    public ReconnectHandler(DeviceBoltViewModel deviceBoltViewModel) {
        this.appContext = deviceBoltViewModel;
        this._requestRelay = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // switchMapSingle disposes the Single of an earlier request as soon as a newer request
        // arrives.
        addDisposable(this._requestRelay.switchMapSingle((io.reactivex.rxjava3.functions.Function) new SwitchFunction(this, 7)).subscribe(ActionConsumer3.LOCK));
    }

    public static final class CommandRequest {

        public final LockCommand request;

        public final Function1<ZalveRenResult<Unit>, Unit> resultCallback;

        public CommandRequest(LockCommand deviceAddress, Function1<? super ZalveRenResult<Unit>, Unit> function1) {
            this.request = deviceAddress;
            this.resultCallback = (Function1<ZalveRenResult<Unit>, Unit>) (Function1) function1;
        }
    }
}
