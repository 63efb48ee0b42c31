/*
 * Runs partner-account logins. Each PendingCommand accepted on the events relay fetches a
 * service-account password for its name and token, then asks the login controller to sign in with
 * it, and reports the outcome through the command's own callback. Nothing runs until start
 * subscribes to the relay, and the subscription is registered through addDisposable.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.LockModel;
import app.di.SingleSuccessForwarder;
import app.di.TokenResult;

import co.evmeto.network.server.data.GetServiceAccountPasswordRequest;
import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Single;

import retrofit2.HttpException;

import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommandQueueHolder extends DisposableController {
    public final SwitchingController api;
    public final AccountRecoveryApi source;
    /**
     * Commands accepted before start has subscribed are dropped, since a PublishRelay keeps no
     * values for later subscribers.
     */
    public final PublishRelay<PendingCommand> events;

    public static final class PendingCommand {
        public final String name;
        public final String token;
        public final UUID deviceId;
        /**
         * Receives the login result, a Failed result for a token error, or Canceled when the
         * command's work is disposed first.
         */
        public final Function1<ZalveRenResult<Unit>, Unit> callback;

        public PendingCommand(String name, String token, UUID deviceId, Function1<? super ZalveRenResult<Unit>, Unit> callback) {
            this.name = name;
            this.token = token;
            this.deviceId = deviceId;
            // The unchecked cast only changes the generic view of the same callback object.
            this.callback = (Function1<ZalveRenResult<Unit>, Unit>) (Function1) callback;
        }
    }

    public CommandQueueHolder(SwitchingController api, AccountRecoveryApi source) {
        super();
        this.api = api;
        this.source = source;
        events = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // switchMapSingle disposes the work for the previous command when a new one arrives, so
        // only the latest command runs to the end. The token must be UUID text for the request
        // below to be built.
        addDisposable(events.switchMapSingle(command -> {
            // The partner's JWT fetches the user's service-account password (the model is always
            // FRANKLIN); any failure on the way is an unexpected error.
            Single<TokenResult> password = source.applyTimeoutAndFallback(
                    source.gateway.getServiceAccountPassword(command.name,
                            new GetServiceAccountPasswordRequest(UUID.fromString(command.token), LockModel.FRANKLIN))
                            // Only exactly 200 is success; any other code becomes an HttpException error.
                            .flatMap(response -> response.code() == 200
                                    ? Single.just(new TokenResult(response.body().getPassword(), null, 2))
                                    : Single.<TokenResult>error(new HttpException(response))),
                    error -> new TokenResult(null, TokenResult.TokenErrorType.ERROR_UNEXPECTED, 1), "getServiceAccountPassword");
            // With the password the user logs in through the login controller; a token error is a
            // Failed result, not an error.
            Single<ZalveRenResult<Unit>> login = password
                    .flatMap(result -> result.errorType == null
                            ? Single.<ZalveRenResult<Unit>>create(emitter -> {
                                // This runs on subscription, so the controller is asked only after
                                // the password step has produced a token.
                                api.checkNotDisposed();
                                // The forwarder is built around this Single's emitter, so the
                                // controller's answer comes back through it.
                                api.requests.accept(new SwitchingController.RequestEvent(command.token, result.token,
                                        new SingleSuccessForwarder(emitter)));
                            })
                            : Single.<ZalveRenResult<Unit>>just(new ZalveRenResult.Failed(
                                    new ZalveRenException("Failed: " + result.errorType.name(), null))))
                    .doOnDispose(() -> command.callback.invoke(ZalveRenResult.Canceled.INSTANCE));
            // The command travels with its result so the subscriber can call the right callback.
            return login.map(result -> new Pair<>(command, result));
        }).subscribe(pair -> pair.getFirst().callback.invoke(pair.getSecond())));
    }
}
