package app.core;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Each new entry disposes the Single of the previous one through switchMapSingle, so an earlier
 * request's result may never reach the handler.
 */
public final class RequestQueuePresenter extends DisposableController {

    public final ServerClient connector;
    public final RelayController repository;
    public final PublishRelay<RequestEntry> requests;

    public RequestQueuePresenter(ServerClient connector, RelayController repository) {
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

        public final cn.l_2<ZalveRenResult<sm.h>, sm.h> callback;

        public RequestEntry(final String requestId, cn.l_2<? super ZalveRenResult<sm.h>, sm.h> callback) {
            super();
            this.requestId = requestId;
            // The double cast narrows a "? super" callback to the field's exact type; it is
            // unchecked because of erasure.
            this.callback = (cn.l_2<ZalveRenResult<sm.h>, sm.h>) (cn.l_2) callback;
        }
    }
}
