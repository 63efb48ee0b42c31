/*
 * Accepts out-of-network invitations and reports each outcome to the requesting entry's own
 * callback. Every RequestEntry pushed into requests becomes a server call made through the
 * connector, which applies its timeout and fallback. On success, a ResultCallback is sent to the
 * relay controller, and its emitter later supplies the result. switchMapSingle disposes a request
 * that is still in flight when a newer one arrives, and that disposed request's callback receives
 * Canceled.
 */
package app.core;

import app.di.ErrorOnlyResponse3;
import app.di.ErrorResultMapper4;
import app.di.SingleSuccessForwarder;
import co.evmeto.network.server.data.AcceptOutOfNetworkInvitationRequest;
import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.HttpException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestQueuePresenter extends DisposableController {

    public final RetryingRequest connector;
    public final RelayController repository;
    /**
     * A PublishRelay keeps nothing, so entries pushed before start subscribes are lost.
     */
    public final PublishRelay<RequestEntry> requests;

    public RequestQueuePresenter(RetryingRequest connector, RelayController repository) {
        super();
        this.connector = connector;
        this.repository = repository;
        this.requests = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();

        Disposable e = requests.switchMapSingle(request -> {
            Single<ErrorOnlyResponse3> accepted = connector.fetchWithTimeoutAndFallback(
                    connector.api.acceptOutOfNetworkInvitation(new AcceptOutOfNetworkInvitationRequest(request.requestId))
                            // Only exactly 200 is success; any other code becomes an HttpException error.
                            .flatMap(response -> response.code() == 200
                                    ? Single.just(new ErrorOnlyResponse3(null))
                                    : Single.<ErrorOnlyResponse3>error(new HttpException(response))),
                    ErrorResultMapper4.INSTANCE, "acceptOutOfNetworkInvitation");
            // An accepted invitation refreshes the account through the account controller; an
            // error is a Failed result instead of an Rx error.
            Single<ZalveRenResult<Unit>> result = accepted
                    .flatMap(response -> response.errorType == null
                            ? Single.<ZalveRenResult<Unit>>create(emitter -> repository.events.accept(
                                    new RelayController.ResultCallback(new SingleSuccessForwarder(emitter))))
                            : Single.<ZalveRenResult<Unit>>just(new ZalveRenResult.Failed(
                                    new ZalveRenException("Failed: " + response.errorType.name(), null))))
                    .doOnDispose(() -> request.callback.invoke(ZalveRenResult.Canceled.INSTANCE));
            // doOnDispose runs only when the Single is disposed before it finishes, for example
            // when a newer request replaces it or the subscription is torn down. Pairing each
            // result with its entry lets the subscriber call the callback of the request that
            // produced it.
            return result.map(r -> new Pair<>(request, r));
        }).subscribe(pair -> pair.getFirst().callback.invoke(pair.getSecond()));
        addDisposable(e);
    }

    /**
     * Pairs an invitation id with the callback that receives the outcome for that id.
     */
    public static final class RequestEntry {

        public final String requestId;

        public final Function1<ZalveRenResult<Unit>, Unit> callback;

        public RequestEntry(final String requestId, Function1<? super ZalveRenResult<Unit>, Unit> callback) {
            super();
            this.requestId = requestId;
            // An unchecked cast that narrows the wildcard type so the callback can be invoked with
            // a ZalveRenResult<Unit>. Because of erasure, it does nothing at run time.
            this.callback = (Function1<ZalveRenResult<Unit>, Unit>) (Function1) callback;
        }
    }
}
