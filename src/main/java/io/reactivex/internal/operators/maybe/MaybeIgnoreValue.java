/*
 * Turns a Maybe into one that never emits a value. A success and a completion both reach the
 * downstream observer as onComplete, and an error is forwarded unchanged. Each subscription wraps
 * the downstream in IgnoreValueObserver, which passes itself downstream as the Disposable.
 */
package io.reactivex.internal.operators.maybe;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;

public final class MaybeIgnoreValue<T> extends AbstractMaybeWithUpstream<T, T> {

    public MaybeIgnoreValue(MaybeSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new IgnoreValueObserver<>(observer));
    }

    public static final class IgnoreValueObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public Disposable upstream;

        public IgnoreValueObserver(MaybeObserver<? super T> downstream) {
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
            // validate refuses a second Disposable when upstream is already set and disposes the
            // new one, so downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value is dropped. Upstream is replaced with DISPOSED first, so isDisposed()
            // reports true once the terminal signal is delivered.
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }
}
