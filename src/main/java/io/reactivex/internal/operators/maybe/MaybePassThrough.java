/*
 * Forwards a Maybe's success, error and completion signals to the downstream observer unchanged.
 * PassThroughObserver is the Disposable that downstream receives. Its dispose() disposes the
 * upstream and then swaps in DISPOSED, dropping the reference to the original Disposable.
 */
package io.reactivex.internal.operators.maybe;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;

public final class MaybePassThrough<T> extends AbstractMaybeWithUpstream<T, T> {

    public MaybePassThrough(MaybeSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new PassThroughObserver<>(observer));
    }

    public static final class PassThroughObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public Disposable upstream;

        public PassThroughObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            // Delegates to whatever upstream currently holds, so after dispose() it asks DISPOSED,
            // which reports true.
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second Disposable when upstream is already set and disposes the
            // new one, so downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
