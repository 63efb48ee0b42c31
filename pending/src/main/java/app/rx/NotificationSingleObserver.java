package app.rx;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Objects;

import app.reactive.CompletionObserver;
import app.reactive.SuccessObserver;
import app.reactive.MaybeResultObserver;
import app.reactive.Signal;

import app.disposables.DisposableHandle;

/**
 * Turns the upstream's success, error or completion into a single {@link Signal}
 * delivered to the downstream's {@code onSuccess}.
 *
 * @param <T> the value type
 */
public final class NotificationSingleObserver<T> implements SuccessObserver<T>, MaybeResultObserver<T>, CompletionObserver, DisposableHandle {

    public final SuccessObserver<? super Signal<T>> downstream;

    public DisposableHandle upstream;

    public NotificationSingleObserver(SuccessObserver<? super Signal<T>> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(DisposableHandle d) {
        // A second onSubscribe fails validation, so it is not forwarded. Downstream receives
        // onSubscribe at most once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        // A null value throws NullPointerException here and is never wrapped in a Signal.
        Objects.requireNonNull(value, "value is null");
        downstream.onSuccess(new Signal<>(value));
    }

    @Override
    public void onError(Throwable e) {
        Objects.requireNonNull(e, "error is null");
        // Errors also reach downstream through onSuccess, wrapped as a Signal. Downstream's
        // onError is never called by this class.
        downstream.onSuccess(new Signal<>(NotificationLite.error(e)));
    }

    @Override
    public void onComplete() {
        // Completion is delivered as the shared Signal.COMPLETE, not as a new Signal.
        downstream.onSuccess(Signal.COMPLETE);
    }
}
