package am;

import io.reactivex.internal.disposables.DisposableHelper;

import pl.l0_2;
import pl.o0_2;
import pl.q_2;
import pl.t_2;
import rl.b_2;

/**
 * Adapts a source that signals only onSuccess or onError; both are forwarded unchanged, and
 * onComplete is never emitted downstream.
 */
public final class SingleToMaybe<T> extends q_2<T> {

    public final o0_2<T> source;

    public SingleToMaybe(o0_2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(t_2<? super T> observer) {
        source.subscribe(new SingleToMaybeObserver<>(observer));
    }

    public static final class SingleToMaybeObserver<T> implements l0_2<T>, rl.b_2 {
        public final t_2<? super T> downstream;

        public b_2 upstream;

        public SingleToMaybeObserver(t_2<? super T> downstream) {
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
        public void onSubscribe(rl.b_2 d) {
            // validate accepts only the first disposable; a second onSubscribe call is rejected
            // and never reaches downstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Swapping in DISPOSED before signalling releases the finished source and makes
            // isDisposed report true, even from inside downstream's callback.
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
