package am;

import io.reactivex.internal.disposables.DisposableHelper;

import pl.t_2;
import pl.w_2;
import rl.b_2;

/**
 * Turns a success into plain completion: the value is discarded, and downstream only learns
 * whether the source finished normally or failed.
 */
public final class MaybeIgnoreValue<T> extends a_2<T, T> {

    public MaybeIgnoreValue(w_2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(t_2<? super T> observer) {
        a.subscribe(new IgnoreValueObserver<>(observer));
    }

    public static final class IgnoreValueObserver<T> implements t_2<T>, b_2 {

        public final t_2<? super T> downstream;

        public b_2 upstream;

        public IgnoreValueObserver(t_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Cancels the source first, then marks the reference so later isDisposed calls see
            // DISPOSED.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(b_2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Marked DISPOSED before signalling, so isDisposed is already true if downstream
            // checks it inside onComplete.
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
