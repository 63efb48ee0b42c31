/*
 * Reports whether a Maybe is empty. A value yields false, completion without a value yields true,
 * and an error is forwarded as is. The observer passes itself downstream as the Disposable and
 * delegates dispose and isDisposed to the upstream Disposable.
 */
package io.reactivex.internal.operators.maybe;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;

public final class MaybeIsEmptyCheck<T> extends AbstractMaybeWithUpstream<T, Boolean> {

    public MaybeIsEmptyCheck(MaybeSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(MaybeObserver<? super Boolean> observer) {
        source.subscribe(new IsEmptyObserver<>(observer));
    }

    public static final class IsEmptyObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super Boolean> downstream;

        public Disposable upstream;

        public IsEmptyObserver(MaybeObserver<? super Boolean> downstream) {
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
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value is never inspected, so any emitted item, for example 5, gives false.
            downstream.onSuccess(false);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completion without a value becomes a success of true, so downstream never sees
            // onComplete.
            downstream.onSuccess(true);
        }
    }
}
