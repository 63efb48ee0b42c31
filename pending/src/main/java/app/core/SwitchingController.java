package app.core;

import app.di.AccountRecoveryApi;
import app.di.AccountSession;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles account requests posted to the requests relay.
 */
public final class SwitchingController extends DisposableController {
    public static final class RequestEvent {
        public final String name;
        public final String value;
        public final Function1<ZalveRenResult<Unit>, Unit> callback;

        public RequestEvent(String name, String value, Function1<? super ZalveRenResult<Unit>, Unit> callback) {
            this.name = name;
            this.value = value;
            this.callback = (Function1<ZalveRenResult<Unit>, Unit>)(Function1)callback;
        }
    }

    public final AccountSession client;
    public final StringCipher storage;
    public final StringEncryptor callbacks;
    public final AccountRecoveryApi pairing;
    public final PublishRelay<RequestEvent> requests;

    public SwitchingController(AccountSession client, StringCipher storage, StringEncryptor callbacks, AccountRecoveryApi pairing) {
        this.client = client;
        this.storage = storage;
        this.callbacks = callbacks;
        this.pairing = pairing;
        // A PublishRelay keeps nothing, so requests accepted before start() subscribes are lost.
        this.requests = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // switchMapSingle drops the in-flight work of an earlier request when a newer one arrives.
        // The earlier callback is then never dispatched.
        this.addDisposable(this.requests.switchMapSingle(new DeviceSwitchFunction(this, 9)).doOnNext(new CallbackDispatcher(this, 8)).subscribe(ResultConsumer3.LOGIN_HANDLER));
    }
}
