/*
 * Watches the session holder's server public keys and turns connect requests into server chains,
 * keeping both subscriptions with the controller once start runs. The mapped keys are wrapped as
 * an optional and passed to a DeviceSwitchFunction, and the present values it produces go to a
 * CallbackDispatcher bound to the same holder. Connect requests are throttled, and each one that
 * passes is switched to a Single built by a ChainedFunction. With switchMapSingle, a newer request
 * disposes a chain that has not finished yet.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.RxOperators;
import app.di.ServerKeysToClientMapper;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class ConnectionPresenter extends DisposableController {

    public final Scheduler scheduler;
    public final ServerPublicKeysHolder sessionManager;
    public final AccountRecoveryApi backend;
    public final BehaviorRelay<OptionalValue<CachedPayload>> connectionState;
    public final PublishRelay<kotlin.Unit> connectRequests;

    public ConnectionPresenter(Scheduler scheduler, ServerPublicKeysHolder sessionManager, AccountRecoveryApi backend) {
        super();
        this.scheduler = scheduler;
        this.sessionManager = sessionManager;
        this.backend = backend;
        // connectionState starts as EMPTY, so a subscriber gets an empty value until something
        // real is published.
        this.connectionState = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        // A PublishRelay keeps nothing, so requests sent before start subscribes are lost.
        this.connectRequests = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();

        Disposable e = RxOperators.unwrapPresent(RxOperators.toOptional(sessionManager.publicKeys.map(ServerKeysToClientMapper.INSTANCE)).flatMapObservable(new DeviceSwitchFunction(this, 10)))
                .subscribe(new CallbackDispatcher(sessionManager, 9));
        addDisposable(e);

        // At most one connect request is handled per 30 seconds
        Disposable e1 = connectRequests.throttleLatest(30L, TimeUnit.SECONDS, scheduler).switchMapSingle(new ChainedFunction(this, 9)).subscribe(new DispatchConsumer5(this, 10));
        // throttleLatest passes the first request at once and then at most the newest one per
        // 30-second window; the ones in between are dropped.
        addDisposable(e1);
    }
}
