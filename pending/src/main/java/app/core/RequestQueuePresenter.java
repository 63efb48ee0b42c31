package app.core;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each new entry disposes the Single of the previous one through switchMapSingle, so an earlier
 * request's result may never reach the handler.
 */
public final class RequestQueuePresenter extends DisposableController {

    public final RetryingRequest connector;
    public final RelayController repository;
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

        Disposable e = requests.switchMapSingle(new FunctionDispatch(this, 12)).subscribe(ResultConsumer3.RESULT_HANDLER);
        addDisposable(e);
    }

    public static final class RequestEntry {

        public final String requestId;

        public final Function1<ZalveRenResult<Unit>, Unit> callback;

        public RequestEntry(final String requestId, Function1<? super ZalveRenResult<Unit>, Unit> callback) {
            super();
            this.requestId = requestId;
            // The double cast narrows a "? super" callback to the field's exact type; it is
            // unchecked because of erasure.
            this.callback = (Function1<ZalveRenResult<Unit>, Unit>) (Function1) callback;
        }
    }
}
