package app.rx;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Notification;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Turns the upstream's success, error or completion into a single {@link Notification}
 * delivered to the downstream's {@code onSuccess}.
 *
 * @param <T> the value type
 */
public final class NotificationSingleObserver<T> implements SingleObserver<T>, MaybeObserver<T>, CompletableObserver, Disposable {

    public final SingleObserver<? super Notification<T>> downstream;

    public Disposable upstream;

    public NotificationSingleObserver(SingleObserver<? super Notification<T>> downstream) {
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
    public void onSubscribe(Disposable d) {
        // A second onSubscribe fails validation, so it is not forwarded. Downstream receives
        // onSubscribe at most once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        // A null value throws NullPointerException here and is never wrapped in a Notification.
        Objects.requireNonNull(value, "value is null");
        downstream.onSuccess(Notification.createOnNext(value));
    }

    @Override
    public void onError(Throwable e) {
        Objects.requireNonNull(e, "error is null");
        // Errors also reach downstream through onSuccess, wrapped as a Notification. Downstream's
        // onError is never called by this class.
        downstream.onSuccess(Notification.<T>createOnError(e));
    }

    @Override
    public void onComplete() {
        // Completion is delivered as the shared Notification of completion, not as a new one.
        downstream.onSuccess(Notification.<T>createOnComplete());
    }
}
