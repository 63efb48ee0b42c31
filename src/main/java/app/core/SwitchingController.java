/*
 * Handles login requests pushed onto requests. Each RequestEvent's name and value, the value
 * encoded by callbacks, go to the recovery API's login call with its timeout and fallback
 * handling. When the result has no error, the client is signed in with the returned message, the
 * name and the value encrypted by storage. The request's callback is then told of success or
 * failure.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.AccountRecoveryApiKt;
import app.di.AccountSession;
import app.di.ErrorResultMapper3;
import app.di.LoginResult;

import co.evmeto.network.server.data.LoginRequest;
import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Single;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
    /**
     * Events pushed before start subscribes are lost, because a PublishRelay keeps no history.
     */
    public final PublishRelay<RequestEvent> requests;

    public SwitchingController(AccountSession client, StringCipher storage, StringEncryptor callbacks, AccountRecoveryApi pairing) {
        this.client = client;
        this.storage = storage;
        this.callbacks = callbacks;
        this.pairing = pairing;
        this.requests = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // switchMapSingle drops a login still in flight when a newer request arrives, so the
        // earlier request's callback is never invoked.
        this.addDisposable(this.requests.switchMapSingle(request ->
                // The login step: the password goes hashed; a failure on the way is an unexpected error.
                pairing.applyTimeoutAndFallback(
                        Single.defer(() -> AccountRecoveryApiKt.toLoginResult(pairing.gateway.login(
                                new LoginRequest(request.name, callbacks.encrypt(request.value))))),
                        ErrorResultMapper3.INSTANCE, "login")
                        .map(result -> new Pair<>(request, result)))
                .doOnNext(pair -> {
                    // Only a result without an error starts the session; failed logins are dropped
                    // with no log.
                    if (pair.getSecond().errorType == null) {
                        // signIn runs in doOnNext, before the subscriber, so a caller sees
                        // Succeeded only after the session is set up. The stored session gets the
                        // value as encrypted by storage, not the login form made by callbacks.
                        client.signIn(pair.getSecond().message, pair.getFirst().name, storage.encrypt(pair.getFirst().value), null);
                    }
                })
                .subscribe(pair -> {
                    // Success is reported only without an error; any error reports Failed with the
                    // text "Login failed: " followed by the error's name.
                    LoginResult.LoginErrorType error = pair.getSecond().errorType;
                    pair.getFirst().callback.invoke(error == null
                            ? new ZalveRenResult.Succeeded<>(Unit.INSTANCE)
                            : new ZalveRenResult.Failed(new ZalveRenException("Login failed: " + error.name(), null)));
                }));
    }
}
