/*
 * Adapts a Single into a Maybe by wrapping each Maybe observer in SingleToMaybeObserver and
 * subscribing it to the Single source. The wrapper passes itself downstream as the Disposable,
 * then forwards a success or an error unchanged. Because the source only ever signals success or
 * error, a Maybe built this way never calls onComplete.
 */
package am;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public final class SingleToMaybe<T> extends Maybe<T> {

    public final SingleSource<T> source;

    public SingleToMaybe(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new SingleToMaybeObserver<>(observer));
    }

    public static final class SingleToMaybeObserver<T> implements SingleObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public Disposable upstream;

        public SingleToMaybeObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate refuses a second Disposable when upstream is already set
            // and disposes that new one, so downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Upstream is swapped for DISPOSED before forwarding, so isDisposed() reports true
            // once the terminal signal arrives.
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }
    }
}
